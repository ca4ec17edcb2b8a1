// Stand-in of the Bukkit server (stubs/): the members the plugin calls, and a console host that loads
// the plugin and plays its players from standard input. Not a Minecraft server.
package org.bukkit;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.block.Block;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * A concrete class with its own console host and main, where Bukkit's Server is an interface.
 */
public class Server {
    final String version = System.getProperty("minecraft.version", "1.12.2");
    final ConsoleCommandSender console = new ConsoleCommandSender();
    final PluginManager pluginManager = new PluginManager();
    final BukkitScheduler scheduler = new BukkitScheduler();
    final Map<String, PluginCommand> commands = new HashMap<>();
    final Map<String, Player> players = new HashMap<>();
    final Map<String, World> worlds = new HashMap<>();

    public String getVersion() { return "git-Bukkit (MC: " + version + ")"; }

    public ConsoleCommandSender getConsoleSender() { return console; }

    public PluginManager getPluginManager() { return pluginManager; }

    public PluginCommand getPluginCommand(String name) { return commands.get(name); }

    /**
     * An unknown name creates a new empty world here; Bukkit's getWorld returns null for a world
     * that is not loaded.
     */
    public World getWorld(String name) { return worlds.computeIfAbsent(name, World::new); }

    /** Starts the plugin of plugin.yml, then runs each line of standard input: "<player> <action>". */
    public static void main(String[] args) throws Exception {
        Server server = Bukkit.server = new Server();
        if (System.getProperty("worldguard.regions") != null) server.pluginManager.enablePlugin(new WorldGuardPlugin());
        PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(System.getProperty("server.dir", "target/server"), "plugins/" + description.getName()));
        for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
            PluginCommand command = new PluginCommand(entry.getKey());
            command.setPermission((String) entry.getValue().get("permission"));
            server.commands.put(entry.getKey(), command);
        }
        server.pluginManager.enablePlugin(plugin);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; )
            if (!line.trim().isEmpty())
                try {
                    server.run(line.trim().split(" ", 3));
                    server.scheduler.runTasks();
                } catch (RuntimeException e) {
                    server.console.sendMessage("Could not run '" + line + "': " + e);
                }
    }

    void run(String[] words) {
        String arg = words.length > 2 ? words[2] : "";
        String[] args = arg.isEmpty() ? new String[0] : arg.split(" ");
        if (words[1].startsWith("/")) {
            String label = words[1].substring(1);
            commands.get(label).execute(words[0].equals("console") ? console : player(words[0]), label, args);
            return;
        }
        Player player = player(words[0]);
        Inventory inventory = player.getInventory();
        switch (words[1]) {
        case "break":
            ItemStack block = item(arg);
            Location location = new Location(player.getWorld(), 1, 64, 0);
            // The block is only passed to the event. An event that is not cancelled neither
            // removes the block nor drops its items, as a real server would.
            pluginManager.callEvent(new BlockBreakEvent(new Block(location, block.getType(), (byte) block.getDurability()), player));
            break;
        case "chat":
            AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, arg);
            pluginManager.callEvent(chat);
            // The chat event runs on this thread, and the line printed ignores any change a
            // listener makes to the message or format; the server fires it asynchronously and uses
            // the event's format.
            if (!chat.isCancelled()) console.sendMessage("<" + player.getName() + "> " + arg);
            break;
        case "click":
            Inventory open = player.open != null ? player.open : inventory;
            int slot = Integer.parseInt(args[0]);
            InventoryClickEvent click = new InventoryClickEvent(open, player, slot);
            pluginManager.callEvent(click);
            // A click that is not cancelled just sets the slot to the named item, or empties it,
            // rather than moving stacks with the cursor.
            if (!click.isCancelled()) open.setItem(slot, args.length > 1 ? item(args[1]) : null);
            break;
        case "pickup":
            for (Item item : new ArrayList<>(player.getWorld().items)) {
                if (inventory.firstEmpty() < 0) break;
                PlayerPickupItemEvent pickup = new PlayerPickupItemEvent(player, item);
                pluginManager.callEvent(pickup);
                if (pickup.isCancelled()) continue;
                player.getWorld().items.remove(item);
                inventory.addItem(item.getItemStack());
                console.sendMessage(player.getName() + " picks up " + item.getItemStack());
            }
            break;
        case "fill": while (inventory.firstEmpty() >= 0) inventory.setItem(inventory.firstEmpty(), item(arg)); break;
        case "clear": inventory.clear(); break;
        case "inventory": console.sendMessage(inventory.toString()); break;
        case "op": player.op = true; break;
        case "perm": player.permissions.add(arg); break;
        case "gamemode": player.gameMode = GameMode.valueOf(arg); break;
        case "world": player.world = getWorld(arg); break;
        default: console.sendMessage("Unknown action: " + words[1]);
        }
    }

    Player player(String name) { return players.computeIfAbsent(name, n -> new Player(n, getWorld("world"))); }

    /** "MATERIAL[:data]" */
    static ItemStack item(String text) {
        String[] parts = text.split(":");
        return new ItemStack(Material.valueOf(parts[0]), 1, parts.length > 1 ? Short.parseShort(parts[1]) : 0);
    }
}
