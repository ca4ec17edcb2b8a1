/*
 * Answers the command for players only. It checks the first argument against the keys directly
 * under treasure-types and, if it names one, has one shared GUICreator open that type's options
 * inventory. Each path returns true, so Bukkit never shows the plugin.yml usage text.
 */
package me.branotor.StoneTreasures;

import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * /stonetreasures <type> opens that treasure type's options GUI.
 */
public class TreasureCommands implements CommandExecutor {

	Plugin plugin = MainTreasures.getPlugin(MainTreasures.class);
	GUICreator gui = new GUICreator();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Only players can use /" + label + "!");
			return true;
		}
		Set<String> types = plugin.getConfig().getConfigurationSection("treasure-types").getKeys(false);
		// The match is case-sensitive, as with Set.contains. With no argument, or an unknown one,
		// the reply lists every configured type, for example "types: default".
		if (args.length == 0 || !types.contains(args[0])) {
			sender.sendMessage(ChatColor.RED + "Usage: /" + label + " <type>, types: " + String.join(", ", types));
			return true;
		}
		gui.treasureOptions((Player) sender, args[0]);
		return true;
	}
}
