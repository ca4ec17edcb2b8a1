// Stand-in of the Bukkit API (stubs/).
package org.bukkit.command;

import org.bukkit.ChatColor;

/** Stand-in: everything the server shows goes through here to standard output, colour codes stripped. */
public class ConsoleCommandSender implements CommandSender {
    @Override
    public void sendMessage(String message) { System.out.println(ChatColor.stripColor(message)); }

    @Override
    public String getName() { return "CONSOLE"; }

    @Override
    public boolean hasPermission(String name) { return true; }

    @Override
    public boolean isOp() { return true; }
}
