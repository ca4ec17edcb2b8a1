package events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import me.branotor.StoneTreasures.MainTreasures;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Grants the treasure that OnedotEightEvents rolls and keeps the soulbound map of the treasures
 * dropped for their finder. On 1.9 and later this is the registered listener, and it hands its
 * events to one OnedotEightEvents, so both versions roll and lock the same way.
 */
public class TreasureEvents implements Listener {

	MainTreasures plugin = MainTreasures.getPlugin(MainTreasures.class);
	/**
	 * Keys compare by ItemStack.equals, so a later drop of an equal stack replaces the earlier
	 * finder.
	 */
	HashMap<ItemStack, Player> soulBound = new HashMap<ItemStack, Player>();
	// Created on first use: OnedotEightEvents creates a TreasureEvents of its own, so creating it
	// when this one is created would recurse.
	OnedotEightEvents events;

	public HashMap<ItemStack, Player> getSoulBound() {
		return soulBound;
	}

	OnedotEightEvents events() {
		if (events == null)
			events = new OnedotEightEvents();
		return events;
	}

	@EventHandler
	public void onStoneBreak(BlockBreakEvent e) {
		events().onStoneBreak(e);
	}

	@EventHandler
	public void onSoulBoundPickup(PlayerPickupItemEvent e) {
		events().onSoulBoundPickup(e);
	}

	public void Treasures(Player player, Block block, String type) {
		FileConfiguration config = plugin.getConfig();
		String path = "treasure-types." + type;
		// The type needs a treasures section with at least one key. A missing section throws
		// NullPointerException here, and an empty one makes nextInt(0) throw.
		List<String> treasures = new ArrayList<String>(config.getConfigurationSection(path + ".treasures").getKeys(false));
		// Every key is equally likely, so with keys 1 and 3 each comes up half the time.
		String treasure = path + ".treasures." + treasures.get(new Random().nextInt(treasures.size()));
		boolean dropped = false;
		if ("item".equalsIgnoreCase(config.getString(treasure + ".type"))) {
			ItemStack item = toItem(config.getString(treasure + ".item"));
			// What does not fit is dropped at the block, locked to the finder.
			if (!player.getInventory().addItem(item).isEmpty()) {
				// The stack is one item, so a non-empty leftover is the whole stack and dropping
				// it duplicates nothing.
				block.getWorld().dropItemNaturally(block.getLocation(), item);
				soulBound.put(item, player);
				dropped = true;
			}
		}
		// drop-message replaces message only when the treasure was dropped.
		if (config.getBoolean(path + ".message.enabled"))
			player.sendMessage(ChatColor.translateAlternateColorCodes('&',
					config.getString(path + (dropped ? ".message.drop-message" : ".message.message"))));
		// The sound plays whatever message.enabled says. A name this server's Sound lacks makes
		// valueOf throw, so 1.8 configs carry NOTE_PLING.
		player.playSound(player.getLocation(), Sound.valueOf(config.getString(path + ".playsound.sound")), 1, 1);
		if (config.getBoolean(path + ".particle.enabled")) {
			// Any value but "block", a missing one included, puts the particles at the player.
			Location location = "block".equals(config.getString(path + ".particle.location")) ? block.getLocation() : player.getLocation();
			block.getWorld().spawnParticle(Particle.valueOf(config.getString(path + ".particle.particle")), location,
					config.getInt(path + ".particle.amount"), config.getDouble(path + ".particle.dx"),
					config.getDouble(path + ".particle.dy"), config.getDouble(path + ".particle.dz"));
		}
	}

	/**
	 * Turns "MATERIAL" or "MATERIAL:damage", the form that the config migration and the GUI write,
	 * into an ItemStack of one.
	 */
	public static ItemStack toItem(String item) {
		String[] parts = item.split(":");
		// "wool:14" gives WOOL with damage 14 and "wool" gives damage 0. Parts after a second
		// colon are ignored, and a non-numeric damage throws NumberFormatException.
		return new ItemStack(Material.valueOf(parts[0].toUpperCase()), 1, parts.length > 1 ? Short.parseShort(parts[1]) : 0);
	}
}
