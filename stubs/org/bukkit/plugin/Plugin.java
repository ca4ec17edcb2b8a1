// Stand-in of the Bukkit API (stubs/).
package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
    String getName();

    void onEnable();

    FileConfiguration getConfig();

    void saveConfig();
}
