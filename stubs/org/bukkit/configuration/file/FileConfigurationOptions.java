// Stand-in of the Bukkit API (stubs/).
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    final FileConfiguration configuration;

    FileConfigurationOptions(FileConfiguration configuration) { this.configuration = configuration; }

    /** Stand-in: copies the defaults in at once, rather than when the file is saved. */
    public FileConfigurationOptions copyDefaults(boolean value) {
        if (value) configuration.copyDefaults();
        return this;
    }
}
