// Stand-in of the Bukkit API (stubs/): a task runs on the server's thread once the current console line is done.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    final List<Runnable> tasks = new ArrayList<>();

    public BukkitTask runTask(Plugin plugin, Runnable task) {
        tasks.add(task);
        return new BukkitTask() {};
    }

    /** Stand-in: the host's tick. */
    public void runTasks() { while (!tasks.isEmpty()) tasks.remove(0).run(); }
}
