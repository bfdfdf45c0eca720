package com.telvador.EpicShop.base.legacy.task;

import com.telvador.EpicShop.base.SpigotTelvadorPlugin;

import org.bukkit.Bukkit;

public class TaskManager {

	/**
	 * Constructor for the task manager that initialises all the update timers
	 * to {@link SpigotTelvadorPlugin#getScheduler() the scheduler}.
	 * 
	 * @param plugin the plugin
	 */
	public TaskManager(final SpigotTelvadorPlugin plugin) {
		
		// One repeating timer per UpdateTime value, each firing its own UpdateEvent from the first
		// tick and then every getTime() ticks.
		for (final UpdateTime time : UpdateTime.values()) {
			plugin.getScheduler().runTaskTimer(() -> {
				Bukkit.getPluginManager().callEvent(new UpdateEvent(time));
			}, 0, time.getTime());			
		}
		
	}
	
}
