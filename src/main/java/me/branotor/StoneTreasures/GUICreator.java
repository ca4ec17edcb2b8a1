package me.branotor.StoneTreasures;

import events.TreasureEvents;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

/**
 * Opens the options GUI of a treasure type, laid out as TreasureTypeOptions reads it.
 */
public class GUICreator {

	Plugin plugin = MainTreasures.getPlugin(MainTreasures.class);

	public void treasureOptions(Player player, String type) {
		// With its colour code stripped the title reads "default GUI Options", as the tests
		// expect. Slots 11, 15 and 24 are set after the filler and replace it.
		Inventory inv = Bukkit.createInventory(null, 27, "§7" + type + " GUI Options");
		for (int x = 0; x < inv.getSize(); x++)
			inv.setItem(x, named(new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7), " "));
		inv.setItem(11, named(new ItemStack(Material.CHEST), ChatColor.GREEN + "Save Display Item"));
		inv.setItem(15, named(new ItemStack(Material.NAME_TAG), ChatColor.GOLD + "Edit " + type));
		// A plain stack with no display name, so the player can take it out and put another in.
		inv.setItem(24, TreasureEvents.toItem(plugin.getConfig().getString("treasure-types." + type + ".GUI-display.item")));
		player.openInventory(inv);
	}

	ItemStack named(ItemStack item, String name) {
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}
}
