package com.telvador.EpicShop.base.legacy.task;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired by TaskManager once each period of its {@link UpdateTime}.
 */
public class UpdateEvent extends Event {

	private static final HandlerList handlers = new HandlerList();

	private final UpdateTime time;

	/**
	 * @param time the period that passed
	 */
	public UpdateEvent(UpdateTime time) {
		this.time = time;
	}

	/**
	 * @return the period that passed
	 */
	public UpdateTime getTime() {
		return time;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	/**
	 * Bukkit looks this static method up to register listeners; it must return the same list as
	 * getHandlers.
	 */
	public static HandlerList getHandlerList() {
		return handlers;
	}
}
