// Stand-in of the Bukkit API (stubs/).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * Holds a fixed type and data, where Bukkit's Block reflects the live world.
 */
public class Block {
    final Location location;
    final Material type;
    final byte data;

    public Block(Location location, Material type, byte data) {
        this.location = location;
        this.type = type;
        this.data = data;
    }

    public Material getType() { return type; }

    public byte getData() { return data; }

    public Location getLocation() { return location; }

    public World getWorld() { return location.getWorld(); }
}
