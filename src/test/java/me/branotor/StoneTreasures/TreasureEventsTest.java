/*
 * Checks the treasure roll end to end by breaking blocks from console lines and reading the
 * printed message, sound, particle, drop and inventory lines. ALWAYS sets percent-chance to 100,
 * so every allowed roll succeeds. A missing "You found a treasure!" line therefore comes from a
 * rule, not chance.
 */
package me.branotor.StoneTreasures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TreasureEventsTest extends ServerTest {

	static final String ALWAYS = "treasure-types:\n  default:\n    percent-chance: 100\n";

	/**
	 * The found-treasure line in the bracketed form in which a player's messages reach the output.
	 */
	String found(String player) {
		return "[" + player + "] You found a treasure!\n";
	}

	@Test
	public void opBreakingStoneGetsTheTreasure() throws Exception {
		String out = run(ALWAYS, "Steve op\nSteve break STONE\nSteve inventory\n");
		// The lines must come in this order: message, sound, particles at the broken block's
		// location 1,64,0, then the inventory with the diamond in slot 0.
		assertTrue(out, out.contains(found("Steve") + "sound BLOCK_NOTE_PLING for Steve\n"
				+ "particle VILLAGER_HAPPY x10 at world 1.0,64.0,0.0 spread 0.5,0.5,0.5\nInventory\n  0: DIAMOND\n"));
	}

	@Test
	public void minecraft18RollsThroughOnedotEightEvents() throws Exception {
		// On 1.8.8 the same roll gives the older sound name and the same diamond.
		String out = run(ALWAYS, "Steve op\nSteve break STONE\nSteve inventory\n", "minecraft.version=1.8.8");
		assertTrue(out, out.contains(found("Steve") + "sound NOTE_PLING for Steve\n"));
		assertTrue(out, out.contains("Inventory\n  0: DIAMOND\n"));
	}

	@Test
	public void rollRules() throws Exception {
		// Only STONE:1 is allowed, and each player fails one rule: being in the nether world,
		// creative mode, lacking op or permission (Bob), breaking dirt, or breaking STONE without
		// data value 1. Only Data passes every rule.
		String out = run(ALWAYS + "    allowed-blocks: [STONE:1]\n",
				"Nether op\nNether world nether\nNether break STONE:1\n"
				+ "Creative op\nCreative gamemode CREATIVE\nCreative break STONE:1\n"
				+ "Bob break STONE:1\n"
				+ "Dirt op\nDirt break DIRT\n"
				+ "Plain op\nPlain break STONE\n"
				+ "Data op\nData break STONE:1\n");
		for (String player : new String[] { "Nether", "Creative", "Bob", "Dirt", "Plain" })
			assertFalse(player + ":\n" + out, out.contains(found(player)));
		assertTrue(out, out.contains(found("Data")));
	}

	@Test
	public void multiplierPermissionDoublesTheChance() throws Exception {
		// With the type permission and the double multiplier, a 50 percent chance becomes 100, so
		// all 20 breaks must find a treasure. A smaller result would make the count vary between
		// runs.
		StringBuilder lines = new StringBuilder("Bob perm stonetreasures.treasures.default\nBob perm stonetreasures.multiplier.double\n");
		for (int x = 0; x < 20; x++)
			lines.append("Bob break STONE\n");
		String out = run("treasure-types:\n  default:\n    percent-chance: 50\n", lines.toString());
		// split gives one more piece than there are matches, hence the minus one.
		assertEquals(out, 20, out.split("You found a treasure!").length - 1);
	}

	@Test
	public void droppedTreasureIsLockedToItsFinder() throws Exception {
		// fill leaves no empty slot, so the diamond is dropped at the block and locked to Steve.
		// Bob's pickup is cancelled, and after clear Steve picks it up.
		String out = run(ALWAYS, "Steve op\nSteve fill DIRT\nSteve break STONE\nBob pickup\nSteve clear\nSteve pickup\n");
		assertTrue(out, out.contains("dropped DIAMOND at world 1.0,64.0,0.0\n"
				+ "[Steve] You found a treasure! Your inventory is full, so it was dropped.\n"));
		assertFalse(out, out.contains("Bob picks up"));
		assertTrue(out, out.contains("Steve picks up DIAMOND\n"));
	}

	@Test
	public void worldGuardRegionKeepsNonOpsOut() throws Exception {
		// worldguard.regions=world marks the default world as a region. There the non-op Bob finds
		// nothing even with the type permission, while op Steve still does.
		String out = run(ALWAYS, "Bob perm stonetreasures.treasures.default\nBob break STONE\nSteve op\nSteve break STONE\n",
				"worldguard.regions=world");
		assertTrue(out, out.contains("Found WorldGuard"));
		assertFalse(out, out.contains(found("Bob")));
		assertTrue(out, out.contains(found("Steve")));
	}
}
