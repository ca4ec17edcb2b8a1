// Stand-in of the Bukkit API (stubs/).
package org.bukkit;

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

    /**
     * Bukkit prints Location{world=...,x=...} with pitch and yaw; this prints e.g. "world
     * 1.0,64.0,0.0".
     */
    @Override
    public String toString() { return world.getName() + " " + x + "," + y + "," + z; }
}
