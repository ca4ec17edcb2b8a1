// Stand-in of the Bukkit API (stubs/).
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
    final World world;
    final double x, y, z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }

    public Block getBlock() { return new Block(this, Material.AIR, (byte) 0); }

    @Override
    public String toString() { return world.getName() + " " + x + "," + y + "," + z; }
}
