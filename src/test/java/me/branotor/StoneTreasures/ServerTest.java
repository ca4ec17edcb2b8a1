package me.branotor.StoneTreasures;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the stand-in server in a temporary folder and drives it by its console lines, as the
 * README's start command does.
 */
public abstract class ServerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	File configFile() {
		return new File(folder.getRoot(), "plugins/StoneTreasures/config.yml");
	}

	/** Writes config.yml when one is given, then starts the server with settings "key=value"; returns what it printed. */
	String run(String config, String lines, String... settings) throws Exception {
		if (config != null) {
			configFile().getParentFile().mkdirs();
			Files.write(configFile().toPath(), config.getBytes("UTF-8"));
		}
		// The stub Server reads server.dir and the settings as system properties.
		System.setProperty("server.dir", folder.getRoot().getPath());
		// A setting needs an '=', since without one split("=")[1] throws.
		for (String setting : settings)
			System.setProperty(setting.split("=")[0], setting.split("=")[1]);
		PrintStream out = System.out;
		InputStream in = System.in;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		// Server.main reads standard input to its end, so it returns after the last line.
		System.setIn(new ByteArrayInputStream(lines.getBytes("UTF-8")));
		try {
			Server.main(new String[0]);
		} finally {
			// Restored in finally, so a failing run still hands later tests their own streams and
			// properties.
			System.setOut(out);
			System.setIn(in);
			for (String setting : settings)
				System.clearProperty(setting.split("=")[0]);
		}
		return printed.toString("UTF-8");
	}

	FileConfiguration config() throws Exception {
		FileConfiguration config = new FileConfiguration();
		try (FileReader reader = new FileReader(configFile())) {
			config.load(reader);
		}
		return config;
	}
}
