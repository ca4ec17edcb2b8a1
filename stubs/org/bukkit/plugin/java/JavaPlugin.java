// Stand-in of the Bukkit API (stubs/).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    static final Map<Class<?>, JavaPlugin> instances = new HashMap<>();
    PluginDescriptionFile description;
    File dataFolder;
    FileConfiguration config;

    public JavaPlugin() { instances.put(getClass(), this); }

    /** Stand-in: the server hands the plugin its plugin.yml and data folder before enabling it. */
    public void init(PluginDescriptionFile description, File dataFolder) {
        this.description = description;
        this.dataFolder = dataFolder;
    }

    /**
     * Gives null when no instance of exactly this class was built, where Bukkit throws instead.
     */
    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) { return clazz.cast(instances.get(clazz)); }

    @Override
    public String getName() { return description.getName(); }

    public PluginDescriptionFile getDescription() { return description; }

    public Server getServer() { return Bukkit.getServer(); }

    public PluginCommand getCommand(String name) { return getServer().getPluginCommand(name); }

    @Override
    public void onEnable() {
    }

    /** Loads the data folder's config.yml (empty when missing) with the jar's config.yml as defaults. */
    @Override
    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration();
            FileConfiguration defaults = new FileConfiguration();
            // A jar without config.yml makes this throw, whereas Bukkit then just sets no
            // defaults.
            defaults.load(new InputStreamReader(getClass().getClassLoader().getResourceAsStream("config.yml"), StandardCharsets.UTF_8));
            config.setDefaults(defaults);
            File file = new File(dataFolder, "config.yml");
            if (file.exists())
                try (Reader reader = Files.newBufferedReader(file.toPath())) {
                    config.load(reader);
                } catch (IOException e) {
                    // Bukkit logs a failed read and keeps an empty config instead of throwing.
                    throw new UncheckedIOException(e);
                }
        }
        return config;
    }

    @Override
    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            getServer().getConsoleSender().sendMessage("Could not save config.yml: " + e);
        }
    }
}
