// Stand-in of the Bukkit API (stubs/).
package org.bukkit.scheduler;

public interface BukkitTask {
}
