// Stand-in of the Bukkit API (stubs/).
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }

    public static String getVersion() { return server.getVersion(); }

    public static BukkitScheduler getScheduler() { return server.scheduler; }

    public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }

    /**
     * The owner is dropped here, whereas Bukkit makes it the new inventory's holder.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) { return new Inventory(size, title); }
}
