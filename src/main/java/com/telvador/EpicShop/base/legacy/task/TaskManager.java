package com.telvador.epicshop.base.legacy.task;

import com.telvador.epicshop.EpicShop;

import org.bukkit.Bukkit;

public class TaskManager {

	/**
	 * Constructor for the task manager that initialises all the update timers
	 * to {@link EpicShop#getScheduler() the scheduler}.
	 * 
	 * @param plugin EpicShop plugin
	 */
	public TaskManager(final EpicShop plugin) {
		
		// One repeating timer per UpdateTime value, each firing its own UpdateEvent from the first
		// tick and then every getTime() ticks.
		for (final UpdateTime times : UpdateTime.values()) {
			plugin.getScheduler().runTaskTimer(() -> {
				Bukkit.getPluginManager().callEvent(new UpdateEvent(times));
			}, 0, times.getTime());			
		}
		
	}
	
}
