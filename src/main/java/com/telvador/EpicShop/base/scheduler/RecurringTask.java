package com.telvador.EpicShop.base.scheduler;

/**
 * RecurringTask doesn't represent an implementation class, but rather
 * represents how a recurring task is exposed by a scheduler.
 * 
 * <p>
 * The RecurringTask is a type of task that is reliant on time, e.g. you set
 * it to run the task every 5 seconds, unlike 'Task'.
 * 
 */
public abstract class RecurringTask {

	/**
	 * Stop the recurring task from executing.
	 */
	public abstract void stop();

	/**
	 * Start the recurring task system.
	 */
	public abstract void start();
	
}
