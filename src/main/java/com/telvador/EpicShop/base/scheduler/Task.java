package com.telvador.EpicShop.base.scheduler;

/**
 * Handle for a one-off delayed task.
 */
public abstract class Task {
	
	/**
	 * Cancel the task.
	 */
	public abstract void cancel();
	
}
