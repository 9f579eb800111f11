// Stand-in for org.bukkit.scheduler.BukkitTask: a task that was scheduled (the stand-in asks nothing of it).
package org.bukkit.scheduler;

public interface BukkitTask {
}
