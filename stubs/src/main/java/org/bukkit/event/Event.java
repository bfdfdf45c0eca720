// Stand-in for Bukkit's org.bukkit.event.Event: each event class keeps its own HandlerList.
package org.bukkit.event;

public abstract class Event {

	public abstract HandlerList getHandlers();

	public String getEventName() {
		return getClass().getSimpleName();
	}
}
