// Stand-in of the WorldGuard plugin (stubs/).
package com.sk89q.worldguard.bukkit;

import java.util.Arrays;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in: building is refused to a player who is not op in a world that the setting worldguard.regions lists. */
public class WorldGuardPlugin extends JavaPlugin {
    @Override
    public String getName() { return "WorldGuard"; }

    /**
     * Checks world names, not regions.
     */
    public boolean canBuild(Player player, Block block) {
        return player.isOp() || !Arrays.asList(System.getProperty("worldguard.regions", "").split(",")).contains(block.getWorld().getName());
    }
}
