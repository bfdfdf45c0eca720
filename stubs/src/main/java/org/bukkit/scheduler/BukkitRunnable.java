// Stand-in for Bukkit's org.bukkit.scheduler.BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	private BukkitTask task;

	/** Runs it on the next tick. */
	public synchronized BukkitTask runTask(Plugin plugin) {
		if (task != null) throw new IllegalStateException("Already scheduled as " + task.getTaskId());
		task = Bukkit.getScheduler().runTask(plugin, this);
		return task;
	}

	public synchronized void cancel() {
		if (task == null) throw new IllegalStateException("Not scheduled yet");
		task.cancel();
	}
}
