/*
 * Adapts Bukkit's scheduler to the plugin's Scheduler, with every task owned by one JavaPlugin.
 * Delayed one-shot tasks come back as a Task whose cancel cancels the underlying BukkitTask.
 * Timers come back as a SpigotRecurringTask that is already running and keeps how to schedule
 * itself, so it can be stopped and started again.
 */
package com.telvador.EpicShop.base.scheduler;

import com.telvador.EpicShop.base.SpigotTelvadorPlugin;

import java.util.function.Supplier;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

/**
 * The {@link Scheduler} over Bukkit's scheduler, for the plugin's tasks.
 */
public class SpigotScheduler implements Scheduler {

	private final JavaPlugin plugin;

	/**
	 * @param plugin the plugin the tasks belong to
	 */
	public SpigotScheduler(SpigotTelvadorPlugin plugin) {
		this.plugin = plugin.getInstance();
	}

	@Override
	public void run(final Runnable task) {
		Bukkit.getScheduler().runTask(plugin, task);
	}

	@Override
	public void runAsync(final Runnable task) {
		Bukkit.getScheduler().runTaskAsynchronously(plugin, task);
	}

	@Override
	public Task runTaskLater(final Runnable task, final long delay) {
		return wrap(Bukkit.getScheduler().runTaskLater(plugin, task, delay));
	}

	@Override
	public RecurringTask runTaskTimer(final Runnable task, final long delay, final long period) {
		// A supplier is kept instead of a scheduled task, so each start reschedules with the same
		// delay and period. After a restart, the first run again waits the full delay.
		return new SpigotRecurringTask(() -> Bukkit.getScheduler().runTaskTimer(plugin, task, delay, period));
	}

	@Override
	public Task runTaskLaterAsync(final Runnable task, final long delay) {
		return wrap(Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, task, delay));
	}

	@Override
	public RecurringTask runTaskTimerAsync(final Runnable task, long delay, long period) {
		return new SpigotRecurringTask(() -> Bukkit.getScheduler().runTaskTimerAsynchronously(plugin, task, delay, period));
	}

	private static Task wrap(BukkitTask bukkitTask) {
		return new Task() {
			@Override
			public void cancel() {
				bukkitTask.cancel();
			}
		};
	}

	/**
	 * A recurring task, running from its creation; stop cancels it and start schedules it again.
	 */
	private static final class SpigotRecurringTask extends RecurringTask {

		private final Supplier<BukkitTask> schedule;
		private BukkitTask task;

		private SpigotRecurringTask(Supplier<BukkitTask> schedule) {
			this.schedule = schedule;
			start();
		}

		@Override
		public void stop() {
			// Stopping twice does nothing harmful, because the second call finds no task.
			if (task != null) task.cancel();
			task = null;
		}

		@Override
		public void start() {
			// Starting a task that is already running does nothing, so it is never scheduled
			// twice.
			if (task == null) task = schedule.get();
		}
	}
}
