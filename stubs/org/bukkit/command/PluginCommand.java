// Stand-in of the Bukkit API (stubs/).
package org.bukkit.command;

import org.bukkit.ChatColor;

public class PluginCommand extends Command {
    CommandExecutor executor;
    String permission;

    public PluginCommand(String name) { super(name); }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    public void setPermission(String permission) { this.permission = permission; }

    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        // Unlike Bukkit, no permission-message setting is used, and a false from onCommand sends
        // no usage text.
        if (permission != null && !sender.hasPermission(permission)) {
            sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
            return true;
        }
        return executor.onCommand(sender, this, commandLabel, args);
    }
}
