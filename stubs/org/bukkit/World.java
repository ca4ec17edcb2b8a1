// Stand-in of the Bukkit API (stubs/).
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
    final String name;
    /** Stand-in: the items lying in this world. */
    public final List<Item> items = new ArrayList<>();

    public World(String name) { this.name = name; }

    public String getName() { return name; }

    /**
     * Only logs and records the item; Bukkit spawns an item entity near the location.
     */
    public Item dropItemNaturally(Location location, ItemStack item) {
        Bukkit.getConsoleSender().sendMessage("dropped " + item + " at " + location);
        Item dropped = new Item(item);
        items.add(dropped);
        return dropped;
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ) {
        Bukkit.getConsoleSender().sendMessage("particle " + particle + " x" + count + " at " + location + " spread " + offsetX + "," + offsetY + "," + offsetZ);
    }
}
