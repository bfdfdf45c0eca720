package com.telvador.EpicShop.base.scheduler;

/**
 * Delays and periods are in ticks, so a period of 20 is one second at the normal twenty ticks per
 * second.
 */
public interface Scheduler {
	
	/**
	 * Run a task.
	 * 
	 * @param task Runnable task to run.
	 */
	void run(final Runnable task);
	
	/**
	 * Run a task asynchronously.
	 * 
	 * @param task Runnable task to run.
	 */
	void runAsync(final Runnable task);
	
	/**
	 * Run a synchronous task after a given delay.
	 * 
	 * @param task Runnable task to run later.
	 * @param delay Time in ticks for task to be delayed.
	 */
	Task runTaskLater(final Runnable task, final long delay);
	
	/**
	 * Run a repeating synchronous task after a specific delay and a period.
	 * 
	 * @param task Runnable task to run repeatedly.
	 * @param delay Time in ticks to delay the task.
	 * @param period Time in ticks between repetition of the task.
	 */
	RecurringTask runTaskTimer(final Runnable task, final long delay, final long period);
	
	/**
	 * Run an asynchronous task after a given delay.
	 * 
	 * @param task Runnable task to run later.
	 * @param delay Time in ticks for task to be delayed.
	 */
	Task runTaskLaterAsync(final Runnable task, final long delay);
	
	/**
	 * Run a repeating asynchronous task after a specific delay and a period.
	 * 
	 * @param task Runnable task to run repeatedly.
	 * @param delay Time in ticks to delay the task.
	 * @param period Time in ticks between repetition of the task.
	 */
	RecurringTask runTaskTimerAsync(final Runnable task, long delay, long period);
	
}
