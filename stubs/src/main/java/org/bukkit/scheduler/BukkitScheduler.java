// Stand-in for Bukkit's org.bukkit.scheduler.BukkitScheduler: tasks run tick by tick, when the
// stand-in server ticks. Asynchronous tasks run in the tick too.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.IllegalPluginAccessException;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final List<Scheduled> tasks = new ArrayList<>();
	private int currentTick;
	private int nextId = 1;

	public BukkitTask runTask(Plugin plugin, Runnable task) {
		return runTaskLater(plugin, task, 0);
	}

	public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
		return runTask(plugin, task);
	}

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return schedule(plugin, task, delay, -1);
	}

	public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
		return runTaskLater(plugin, task, delay);
	}

	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		// A negative period becomes 1 here, so the task repeats every tick, whereas a Bukkit
		// server raises only a period of 0 to 1 and runs a task with a negative period just once.
		return schedule(plugin, task, delay, Math.max(1, period));
	}

	public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
		return runTaskTimer(plugin, task, delay, period);
	}

	public void cancelTasks(Plugin plugin) {
		tasks.stream().filter(t -> t.owner == plugin).forEach(Scheduled::cancel);
	}

	/**
	 * One server tick: runs, in the order they were scheduled, the tasks that are due. A task
	 * scheduled during a tick runs from the next one.
	 */
	public void tick() {
		currentTick++;
		for (Scheduled task : new ArrayList<>(tasks)) {
			if (task.cancelled || task.nextRun > currentTick) continue;
			try {
				task.runnable.run();
			} catch (Throwable t) {
				System.err.println("Task #" + task.id + " for " + task.owner.getDescription().getFullName()
						+ " generated an exception");
				t.printStackTrace();
			}
			if (task.period > 0) {
				task.nextRun = currentTick + task.period;
			} else {
				task.cancelled = true;
			}
		}
		tasks.removeIf(t -> t.cancelled);
	}

	private BukkitTask schedule(Plugin plugin, Runnable runnable, long delay, long period) {
		if (!plugin.isEnabled()) {
			throw new IllegalPluginAccessException("Plugin attempted to register task while disabled");
		}
		Scheduled task = new Scheduled(nextId++, plugin, runnable, currentTick + Math.max(1, delay), period);
		tasks.add(task);
		return task;
	}

	private static final class Scheduled implements BukkitTask {
		private final int id;
		private final Plugin owner;
		private final Runnable runnable;
		private final long period;
		private long nextRun;
		private boolean cancelled;

		private Scheduled(int id, Plugin owner, Runnable runnable, long nextRun, long period) {
			this.id = id;
			this.owner = owner;
			this.runnable = runnable;
			this.nextRun = nextRun;
			this.period = period;
		}

		@Override
		public int getTaskId() {
			return id;
		}

		@Override
		public void cancel() {
			cancelled = true;
		}
	}
}
