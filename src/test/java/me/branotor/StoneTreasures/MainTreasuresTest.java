/*
 * Starts the server with no input lines and checks the config.yml the plugin leaves behind. The
 * tests cover a fresh default file, the sound name chosen by Minecraft version, the migrations
 * from config versions 1 and 2, and auto-update being forced back on.
 */
package me.branotor.StoneTreasures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.Test;

public class MainTreasuresTest extends ServerTest {

	@Test
	public void freshStartWritesTheDefaultConfig() throws Exception {
		// With no config.yml and no input, the plugin writes its defaults at version 3 and lists
		// the one type in the console.
		String out = run(null, "");
		assertTrue(out, out.contains("Treasure Types: \n- default\n"));
		assertTrue(out, out.contains("running on Minecraft 1.12"));
		FileConfiguration config = config();
		assertEquals(3, config.getInt("config.version"));
		assertEquals("BLOCK_NOTE_PLING", config.getString("treasure-types.default.playsound.sound"));
	}

	@Test
	public void minecraft18GetsTheOldSoundName() throws Exception {
		// A server version of 1.8.8 makes the default sound the older name NOTE_PLING instead of
		// BLOCK_NOTE_PLING.
		String out = run(null, "", "minecraft.version=1.8.8");
		assertTrue(out, out.contains("running on Minecraft 1.8"));
		assertEquals("NOTE_PLING", config().getString("treasure-types.default.playsound.sound"));
	}

	@Test
	public void version1ConfigMovesToTheVersion2Layout() throws Exception {
		// A version 1 file moves message and drop-message under message and folds each damage or
		// damage-value into the item string, so WOOL with damage 3 becomes WOOL:3. The type other
		// lacks GUI-display and treasures. This run ends at version 2, not 3.
		run("config:\n  version: 1\ntreasure-types:\n  default:\n    display: x\n    message: old\n    drop-message: old drop\n"
				+ "    GUI-display:\n      item: WOOL\n      damage: 3\n"
				+ "    treasures:\n      1:\n        type: item\n        item: DIAMOND\n        damage-value: 2\n"
				+ "      3:\n        type: item\n        item: WOOL\n        damage-value: 5\n  other:\n    message: hi\n", "");
		FileConfiguration config = config();
		assertEquals(2, config.getInt("config.version"));
		assertEquals("old", config.getString("treasure-types.default.message.message"));
		assertEquals("old drop", config.getString("treasure-types.default.message.drop-message"));
		assertEquals("WOOL:3", config.getString("treasure-types.default.GUI-display.item"));
		assertEquals("DIAMOND:2", config.getString("treasure-types.default.treasures.1.item"));
		assertNull(config.get("treasure-types.default.treasures.1.damage-value"));
		assertEquals("WOOL:5", config.getString("treasure-types.default.treasures.3.item"));
	}

	@Test
	public void version2ConfigMovesDefaultMessage() throws Exception {
		// From version 2, message.default-message becomes message.message and the version becomes
		// 3.
		run("config:\n  version: 2\ntreasure-types:\n  default:\n    message:\n      default-message: hi\n", "");
		FileConfiguration config = config();
		assertEquals(3, config.getInt("config.version"));
		assertEquals("hi", config.getString("treasure-types.default.message.message"));
		assertNull(config.get("treasure-types.default.message.default-message"));
	}

	@Test
	public void autoUpdateIsSwitchedBackOn() throws Exception {
		// A false auto-update is reported in the console and written back as true.
		String out = run("config:\n  auto-update: false\n", "");
		assertTrue(out, out.contains("AUTO-CONFIG-UPDATE is DISABLED"));
		assertTrue(config().getBoolean("config.auto-update"));
	}
}
