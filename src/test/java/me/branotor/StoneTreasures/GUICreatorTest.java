/*
 * Drives the options GUI through console lines. Each test makes Steve op and opens the default
 * type's inventory, then clicks slots or chats, and checks the printed output and the config.yml
 * left afterwards.
 */
package me.branotor.StoneTreasures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GUICreatorTest extends ServerTest {

	static final String OPEN = "Steve op\nSteve /stonetreasures default\n";

	@Test
	public void commandOpensTheTypeGUI() throws Exception {
		// One run covers the three outcomes. An unknown type gives the usage line, and the console
		// is refused because it is not a Player.
		String out = run(null, OPEN + "Steve /stonetreasures nope\nconsole /stonetreasures default\n");
		assertTrue(out, out.contains("Steve opens default GUI Options\n"));
		assertTrue(out, out.contains("[Steve] Usage: /stonetreasures <type>, types: default\n"));
		assertTrue(out, out.contains("Only players can use /stonetreasures!"));
	}

	@Test
	public void saveDisplayItem() throws Exception {
		// Slot 24 holds the display item. The first click empties it, the second puts WOOL:14 in,
		// and clicking 11 saves it. The second round empties slot 24 and saves air, which is
		// refused, so WOOL:14 stays.
		String out = run(null, OPEN + "Steve click 24\nSteve click 24 WOOL:14\nSteve click 11\n"
				+ "Steve click 24\nSteve click 11\n");
		assertTrue(out, out.contains("Changed item for default from Stone to Wool:14!"));
		assertTrue(out, out.contains("Display item cannot be air!"));
		assertEquals("WOOL:14", config().getString("treasure-types.default.GUI-display.item"));
	}

	@Test
	public void renameByChat() throws Exception {
		// Slot 15 starts a rename typed in chat. &bShiny renames default, cancel reopens the GUI,
		// and a name with a dot is refused while the next chat &aShiny is still taken. The key
		// stays Shiny, GUI-display.name keeps the colour codes, and the treasures move with it.
		String out = run(null, OPEN + "Steve click 15\nSteve chat &bShiny\n"
				+ "Steve click 15\nSteve chat cancel\nSteve click 15\nSteve chat a.b\nSteve chat &aShiny\n");
		assertTrue(out, out.contains("Name changed from default to Shiny"));
		assertTrue(out, out.contains("Canceled!\nSteve opens Shiny GUI Options"));
		assertTrue(out, out.contains("The name cannot contain dots!"));
		assertEquals("&aShiny", config().getString("treasure-types.Shiny.GUI-display.name"));
		assertEquals("DIAMOND", config().getString("treasure-types.Shiny.treasures.1.item"));
		assertNull(config().get("treasure-types.default"));
	}
}
