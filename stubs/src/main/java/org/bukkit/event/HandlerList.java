// Stand-in for Bukkit's org.bukkit.event.HandlerList: the listener methods of one event class.
package org.bukkit.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class HandlerList {

	private static final List<HandlerList> ALL = new ArrayList<>();

	private final List<Registered> handlers = new ArrayList<>();

	public HandlerList() {
		synchronized (ALL) {
			ALL.add(this);
		}
	}

	/**
	 * Adds one listener method (the stand-in plugin manager's registerEvents calls it).
	 */
	public void register(Plugin plugin, Listener listener, Method method) {
		handlers.add(new Registered(plugin, listener, method));
	}

	/**
	 * Runs every registered method, in registration order, with the event.
	 */
	public void call(Event event) {
		// Runs handlers in registration order over a copy, skipping any unregistered meanwhile;
		// Bukkit orders them by EventPriority, honours ignoreCancelled, and still runs handlers
		// unregistered mid-dispatch.
		for (Registered r : new ArrayList<>(handlers)) {
			if (!handlers.contains(r)) continue;
			try {
				r.method.invoke(r.listener, event);
			} catch (InvocationTargetException e) {
				System.err.println("Could not pass event " + event.getEventName() + " to "
						+ r.plugin.getDescription().getFullName());
				e.getCause().printStackTrace();
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public static void unregisterAll(Listener listener) {
		synchronized (ALL) {
			for (HandlerList list : ALL) list.handlers.removeIf(r -> r.listener == listener);
		}
	}

	public static void unregisterAll(Plugin plugin) {
		synchronized (ALL) {
			for (HandlerList list : ALL) list.handlers.removeIf(r -> r.plugin == plugin);
		}
	}

	private static final class Registered {
		private final Plugin plugin;
		private final Listener listener;
		private final Method method;

		private Registered(Plugin plugin, Listener listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
		}
	}
}
