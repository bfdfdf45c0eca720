// Stand-in for Bukkit's org.bukkit.scheduler.BukkitTask.
package org.bukkit.scheduler;

/**
 * Unlike Bukkit's BukkitTask, this stub has no getOwner, isSync or isCancelled.
 */
public interface BukkitTask {

	int getTaskId();

	void cancel();
}
