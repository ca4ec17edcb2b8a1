/*
 * Drives the options menu for each treasure type and a rename flow that runs through chat, both
 * reading and writing the plugin config's treasure-types section. A click in an inventory whose
 * title matches a configured type either saves the item in slot 24 as that type's display item, or
 * records the player in chatPlayers and closes the inventory. That player's next chat message is
 * cancelled and handled on the main thread: "cancel" reopens the menu, and any other text copies
 * the type's values to a new key. Every path that finishes reopens the menu through
 * GUICreator.treasureOptions.
 */
package InventoryEvents;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import me.branotor.StoneTreasures.GUICreator;
import me.branotor.StoneTreasures.MainTreasures;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class TreasureTypeOptions implements Listener{

	Plugin plugin = MainTreasures.getPlugin(MainTreasures.class);
	GUICreator gui = new GUICreator();
	String guiPrefix = ChatColor.RED + "" + ChatColor.BOLD + "GUI > &r";
	/**
	 * Maps a player's name to the treasure type they are renaming. The click handler writes it on
	 * the main thread, and the async chat thread reads it. An entry stays until the player cancels
	 * or a rename finishes.
	 */
	ConcurrentHashMap<String, String> chatPlayers = new ConcurrentHashMap<String, String>();
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void inventoryClick(InventoryClickEvent e) {
		Inventory open = e.getInventory();
		Player player = (Player) e.getWhoClicked();
		ItemStack clickedItem = e.getCurrentItem();
		
		Set<String> treasures = plugin.getConfig().getConfigurationSection("treasure-types").getKeys(false);
		String invName = open.getName();
		String current = "kf8d78E";//random none instance so current will not be null
		// The inventory title names the type: type gold matches only the title "§7gold GUI
		// Options". Any other inventory leaves current at the sentinel, so the handler exits
		// without cancelling the click.
		for (String d : treasures) {
			String name = "§7" + d + " GUI Options";
			if (invName.equals(name))
				current = d;
		}
		if (current.equals("kf8d78E"))
			return;
		
		// Items with no meta or no display name cannot be buttons, so these clicks are left
		// uncancelled.
		if (clickedItem == null || !clickedItem.hasItemMeta()
				|| clickedItem.getItemMeta().getDisplayName() == null)
			return;
		String clickedName = clickedItem.getItemMeta().getDisplayName();
		if (clickedName.contains("Save ") && clickedItem.getType().equals(Material.CHEST)) {
			e.setCancelled(true);
			Material mat = Material.WOOL;//none
			// Slot 24 holds the chosen display item. If it is empty, getItem returns null and the
			// save stops here before anything is written.
			try {
				mat = open.getItem(24).getType();
			}catch (NullPointerException ee) {
				message(player, "Display item cannot be air!");
				return;
			}
			int dmg = open.getItem(24).getDurability();
			// A nonzero durability is stored as a data value, so wool with damage 14 becomes
			// "WOOL:14" and damage 0 gives just "WOOL".
			String comb = null;
			if (dmg == 0)
				comb = mat.toString();
			else
				comb = mat + ":" + dmg;
			// The old value is read before it is overwritten so the message can show both. Both
			// sides go through capital(), so values that differ only in letter case count as
			// unchanged.
			String oldMat = capital(plugin.getConfig().getString("treasure-types." + current + ".GUI-display.item"));
			plugin.getConfig().set("treasure-types." + current + ".GUI-display.item", comb);
			plugin.saveConfig();
			if (!oldMat.equals(capital(comb)))
				message(player, "&7Changed item for " + current + " from " + oldMat
						+ " to " + capital(comb) + "!");
			else
				message(player, "&7Item didn't change!");
			gui.treasureOptions(player, current);
			return;
		}
		else if (clickedName.equals(" ")) {
			e.setCancelled(true);
			return;
		}
		else if (clickedName.equals(ChatColor.GOLD + "Edit " + current)) {
			e.setCancelled(true);
			chatPlayers.put(player.getName(), current);
			message(player, "&7Old name: &r" + plugin.getConfig().getString("treasure-types." + current + ".GUI-display.name"));
			message(player, "&7Specify the new name for the treasure type or type &ccancel&7 to cancel! Supports '&' color codes!");
			player.closeInventory();
			return;
		}
		else { e.setCancelled(true); return; }
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player player = e.getPlayer();
		System.out.println(player.getName());
		// Only players put into chatPlayers by the Edit button are intercepted; all other chat
		// passes through untouched.
		if (!chatPlayers.containsKey(player.getName()))
			return;
		
		e.setCancelled(true);
		// The chat event runs off the main thread, so the rename is done on it.
		Bukkit.getScheduler().runTask(plugin, () -> {
			String message = e.getMessage();
			if (message.equalsIgnoreCase("cancel")) {
				message(player, "&cCanceled!");
				gui.treasureOptions(player, chatPlayers.get(player.getName()));
				chatPlayers.remove(player.getName());
				return;
			}
			// A dot would split the new key into nested config sections, so such names are
			// refused. The player stays in chatPlayers and can try again.
			if (message.contains(".")) {
				message(player, "&cThe name cannot contain dots!");
				return;
			}
			else {
				String displayName = message;
				message = color(message);
				// The config key is the text with its colours removed, while GUI-display.name
				// keeps the raw '&' form. For example, "&6Gold" gives the key Gold and the name
				// "&6Gold".
				String name = ChatColor.stripColor(message);
				String current = chatPlayers.get(player.getName());
				String path = "treasure-types." + current;
				message(player, "&7Changing name...");
				// getKeys(true) returns nested paths such as GUI-display.item, so each leaf value
				// is set under the new key at the same relative path.
				for (String s : plugin.getConfig().getConfigurationSection(path).getKeys(true)) {
					Object value = plugin.getConfig().get(path + "." + s);
					// sections are rebuilt from their copied leaf values
					if (value instanceof ConfigurationSection)
						continue;
					plugin.getConfig().set("treasure-types." + name + "." + s, value);
					plugin.saveConfig();
				}
				plugin.getConfig().set("treasure-types." + name + ".GUI-display.name", displayName);
				message(player, "&7Name changed from " + current + " to " + message + " ");
				// The old section is removed only after the copy, so the values exist under the new
				// key before the old one goes; a name that only changes colours keeps its section.
				if (!name.equals(current))
					plugin.getConfig().set(path, null);
				gui.treasureOptions(player, name);
				chatPlayers.remove(player.getName());
				plugin.saveConfig();
			}
		});

	}
	
	public void message(Player player, String message) {
		message = guiPrefix + message;
		message = color(message);
		player.sendMessage(message);
	}
	
	public String color(String s){
		s = ChatColor.translateAlternateColorCodes('&', s);
		return s;
	}
	
	/**
	 * Turns an enum-style name into readable words by lowercasing it and capitalising the first
	 * letter of each underscore-separated word. "DIAMOND_ORE" gives "Diamond Ore " with a space
	 * after each word, while "STONE" gives "Stone" with no trailing space.
	 */
	public String capital(String message) {
		message = message.toLowerCase();
		if (message.contains("_")) {
			String[] words = message.split("_");
			StringBuilder builder = new StringBuilder();
			for (int g = 0; g < words.length; g++) {
				char first = words[g].charAt(0);
				char upperFirst = Character.toUpperCase(first);
				words[g] = words[g].replaceFirst(Character.toString(first),
					    Character.toString(upperFirst));
				builder = builder.append(words[g] + " ");
				message = builder.toString();
			}
			return message;
		}
		char first = message.charAt(0);
		char upperFirst = Character.toUpperCase(first);
		message = message.replaceFirst(Character.toString(first),
			    Character.toString(upperFirst));
		return message;
	}
}
