// Stand-in for Bukkit's org.bukkit.plugin.PluginManager: enables and disables plugins, registers
// listeners and dispatches events.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final Server server;
	private final List<Plugin> plugins = new ArrayList<>();

	public PluginManager(Server server) {
		this.server = server;
	}

	/** Adds a loaded plugin (the stand-in server's loader calls it). */
	public void addPlugin(Plugin plugin) {
		plugins.add(plugin);
	}

	public Plugin[] getPlugins() {
		return plugins.toArray(new Plugin[0]);
	}

	public Plugin getPlugin(String name) {
		// Matches ignoring case and keeps spaces; Bukkit matches case-sensitively after turning
		// spaces into underscores.
		return plugins.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	public boolean isPluginEnabled(String name) {
		Plugin plugin = getPlugin(name);
		return plugin != null && plugin.isEnabled();
	}

	/**
	 * Registers the plugin.yml commands, then runs onEnable. An error is logged; the plugin stays
	 * as onEnable left it, as on a server.
	 */
	public void enablePlugin(Plugin plugin) {
		if (plugin.isEnabled()) return;
		server.log(plugin, "Enabling " + plugin.getDescription().getFullName());
		server.registerPluginCommands(plugin);
		try {
			((JavaPlugin) plugin).setEnabled(true);
		} catch (Throwable t) {
			server.getConsoleSender().sendMessage("Error occurred while enabling "
					+ plugin.getDescription().getFullName() + " (Is it up to date?): " + t);
			t.printStackTrace();
		}
	}

	public void disablePlugin(Plugin plugin) {
		if (!plugin.isEnabled()) return;
		server.log(plugin, "Disabling " + plugin.getDescription().getFullName());
		try {
			((JavaPlugin) plugin).setEnabled(false);
		} catch (Throwable t) {
			server.getConsoleSender().sendMessage("Error occurred while disabling "
					+ plugin.getDescription().getFullName() + ": " + t);
			t.printStackTrace();
		}
		server.getScheduler().cancelTasks(plugin);
		server.getServicesManager().unregisterAll(plugin);
		HandlerList.unregisterAll(plugin);
	}

	/**
	 * Registers the listener's methods marked with EventHandler that take one event: its runtime
	 * class's public methods and its own declared ones, private too. An overriding method without
	 * the annotation is not registered.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		if (!plugin.isEnabled()) {
			throw new IllegalPluginAccessException("Plugin attempted to register " + listener + " while not enabled");
		}
		Set<Method> methods = new LinkedHashSet<>();
		Collections.addAll(methods, listener.getClass().getMethods());
		Collections.addAll(methods, listener.getClass().getDeclaredMethods());
		for (Method method : methods) {
			if (method.getAnnotation(EventHandler.class) == null || method.getParameterCount() != 1
					|| !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				continue;
			}
			try {
				HandlerList list = (HandlerList) method.getParameterTypes()[0].getMethod("getHandlerList").invoke(null);
				method.setAccessible(true);
				list.register(plugin, listener, method);
			} catch (ReflectiveOperationException e) {
				// An event class without getHandlerList gives IllegalStateException here; Bukkit
				// throws IllegalPluginAccessException.
				throw new IllegalStateException("No handler list for " + method, e);
			}
		}
	}

	public void callEvent(Event event) {
		event.getHandlers().call(event);
	}
}
