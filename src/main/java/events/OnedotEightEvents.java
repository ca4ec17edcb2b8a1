/*
 * On each block break, rolls for a configured treasure type and hands the break to
 * TreasureEvents.Treasures when the roll, the player's permission and the block type all allow it.
 * The roll fills a list with one entry for every 0.001 of each type's scaled chance, pads it with
 * "null" entries up to 100, and picks one index at random. A second listener lets only the mapped
 * player pick up stacks in the soul-bound map taken from TreasureEvents.
 */
package events;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;

import me.branotor.StoneTreasures.MainTreasures;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class OnedotEightEvents implements Listener {

	MainTreasures plugin = MainTreasures.getPlugin(MainTreasures.class);
	TreasureEvents TE = new TreasureEvents();
	Plugin worldGuard = (WorldGuardPlugin) Bukkit.getServer().getPluginManager().getPlugin("WorldGuard");
 	/**
 	 * The map TreasureEvents returns, linking a dropped stack to the one player allowed to pick it
 	 * up.
 	 */
 	HashMap<ItemStack, Player> soulBound = TE.getSoulBound();
 	Boolean debug = plugin.getConfig().getBoolean("options.debug");
 	String dprefix = "§2§lDebug > §r";
	
 	/**
 	 * Scratch list for the weighted roll; each break fills it and then clears it after the draw.
 	 */
 	List<String> Chance = new ArrayList<String>();
 	List<String> commonBlocks;
 	List<String> uncommonBlocks;
 	List<String> rareBlocks;
 	List<String> epicBlocks;
 	List<String> legendaryBlocks;
 	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onStoneBreak(BlockBreakEvent e) {
		if (e.isCancelled()) return;
		Player player = e.getPlayer();
		// When WorldGuard support is on, breaks where the player may not build never roll for
		// treasure.
		if (plugin.getWorldGuardEnabled()) {
			if (!((WorldGuardPlugin) worldGuard).canBuild(player,e.getBlock())) {
				if (plugin.getConfig().getBoolean("options.debug"))
					player.sendMessage("§cPlayer can't build here");
				return;
			}
			else
				if (plugin.getConfig().getBoolean("options.debug"))
					player.sendMessage("§aPlayer can build here");
		}

		if (plugin.getConfig().getBoolean("options.survival-only") && !(player.getGameMode() == GameMode.SURVIVAL))
			return;
		World world = player.getWorld();
		List<String> allowedWorlds = plugin.getConfig().getStringList("options.allowed-worlds");
		if (!allowedWorlds.contains(world.getName())) return;
		
		

		Set<String> treasures = plugin.getConfig().getConfigurationSection("treasure-types").getKeys(false);
		
		double multiplier = 1;
		// Multiplier entries are read under the keys "1" up to the number of entries, in order. A
		// later matching permission replaces an earlier one, and operators always keep 1.
		int size = plugin.getConfig().getConfigurationSection("multiplier-permissions").getKeys(false).size();
		if (size != 0) {
			for (int y = 0; y < size; y++) {
				int tracker = y + 1;
				String permission = plugin.getConfig().getString("multiplier-permissions." + tracker + ".permission");
				if (player.hasPermission(permission) && !player.isOp()) {
					multiplier = plugin.getConfig().getDouble("multiplier-permissions." + tracker + ".multiplier");
					}
			}
		}
		
		Boolean debug = plugin.getConfig().getBoolean("options.debug");
		if (debug)
			player.sendMessage(dprefix + "§aMultiplier: " + multiplier);
		if (debug)
			player.sendMessage(dprefix + "Treasure Type, Chance");
		Double total = 0.0;
		for (String d: treasures) {
			Double chance = plugin.getConfig().getDouble("treasure-types." + d + ".percent-chance");
			chance = chance * multiplier;
			// Each 0.001 percent adds one entry, so a 2.5% chance adds about 2,500 entries. With
			// the padding, the list spans about 100,000 entries when the chances total less than
			// 100.
			for (double x = 0; x < chance; x += 0.001)
				Chance.add(d);
			if (debug)
				player.sendMessage(dprefix + d + ", " + chance);
			total += chance;
		}

		Double remaining = 100 - total;
		if (debug)
			player.sendMessage(dprefix + " Combined: " + total + " Remaining: " + remaining);

		// When the chances sum past 100, no padding is added, so some type is always drawn,
		// weighted by its share of the total.
		if (!(remaining < 0)) {
			for (double x = 0; x < remaining; x += 0.001)
				Chance.add("null");
		}
		Random ran = new Random();
		int Index = ran.nextInt(Chance.size());
		String current = Chance.get(Index);
		Chance.clear();
		if (current.equals("null")) {
			if (debug)
				player.sendMessage(dprefix + "§cNo treasures");
			return;
		}
		
		else {
			if (debug)
				player.sendMessage(dprefix + "§a Treasure: " + current);
		}
		
		// The permission is checked after the draw, so a type the player lacks gives no treasure
		// rather than a new roll.
		if (!(player.hasPermission("stonetreasures.treasures." + current)) && !player.isOp()) {
			if (debug)
				player.sendMessage(dprefix + "§cNo permission for " + current);
			return;
		}
		
		
		List<String> allowedBlocks = plugin.getConfig().getStringList("treasure-types." + current + ".allowed-blocks");
		Block block = e.getBlock();
		String blockdata = Byte.toString(block.getData());
		String blocktype = block.getType().toString();
		
		// An entry is either TYPE, which matches any data, or TYPE:data, which is compared with
		// the block's data byte as a decimal string. For example, "STONE:1" matches only stone
		// with data 1. The first match hands off and stops the loop.
		for (String s: allowedBlocks) {
			if (s.contains(":")) {
				String[] allowed = s.split(":");
				if (allowed[0].equals(blocktype) && allowed[1].equals(blockdata)) {	
					TE.Treasures(player, block, current);
					if (debug)
						player.sendMessage(dprefix + "§aAllowed block for " + current);
					if (debug)
						player.sendMessage(dprefix + "§aBlock: " + blocktype.toLowerCase() + ", data:" + blockdata);
					return;
				}
			}
			else {
				if (s.equals(blocktype)) {
					TE.Treasures(player, block, current);
					if (debug)
						player.sendMessage(dprefix + "§aAllowed block for " + current);
					if (debug)
						player.sendMessage(dprefix + "§aBlock: " + blocktype.toLowerCase() + ", data: " + blockdata);
					return;
				}
			}
		}
		if (debug)
			player.sendMessage(dprefix + "§cNot allowed block for " + current);
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onSoulBoundPickup(PlayerPickupItemEvent e) {
		Player player = e.getPlayer();
		ItemStack itemStack = e.getItem().getItemStack();
		// The lookup goes through HashMap, so any stack equal to a stored key finds it. Stacks not
		// in the map can be picked up by anyone.
		Player allowed = soulBound.get(itemStack);
		if (allowed == null)
			return;
		// Players are compared by reference. Once the allowed player picks up the stack, its entry
		// is removed, and later pickups of an equal stack are unrestricted.
		if (player != allowed) {
			e.setCancelled(true);
			return;
		}
		else {
			soulBound.remove(itemStack);
		}
	}
}
