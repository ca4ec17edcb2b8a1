// Stand-in of the Bukkit API (stubs/).
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends HumanEntity implements CommandSender {
    final String name;
    final Inventory inventory = Bukkit.createInventory(null, 36, "Inventory");
    /** Stand-in: set by the server's console lines. */
    public boolean op;
    public final Set<String> permissions = new HashSet<>();
    public GameMode gameMode = GameMode.SURVIVAL;
    public World world;
    public Inventory open;

    public Player(String name, World world) {
        this.name = name;
        this.world = world;
    }

    @Override
    public String getName() { return name; }

    @Override
    public boolean isOp() { return op; }

    @Override
    public boolean hasPermission(String name) { return op || permissions.contains(name); }

    /**
     * Goes to the console, prefixed with the name, not to the player's client as in Bukkit.
     */
    @Override
    public void sendMessage(String message) { Bukkit.getConsoleSender().sendMessage("[" + name + "] " + message); }

    public GameMode getGameMode() { return gameMode; }

    public World getWorld() { return world; }

    /**
     * Fixed at 0, 64, 0 here, while Bukkit gives the player's actual position.
     */
    public Location getLocation() { return new Location(world, 0, 64, 0); }

    public Inventory getInventory() { return inventory; }

    public void openInventory(Inventory inventory) {
        open = inventory;
        Bukkit.getConsoleSender().sendMessage(name + " opens " + inventory);
    }

    public void closeInventory() { open = null; }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Bukkit.getConsoleSender().sendMessage("sound " + sound + " for " + name);
    }
}
