// Stand-in for org.bukkit.scheduler.BukkitScheduler.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    /** Runs the task on the next server tick. */
    BukkitTask runTask(Plugin plugin, Runnable task);
}
