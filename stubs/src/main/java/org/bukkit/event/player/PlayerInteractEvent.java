// Stand-in for Bukkit's org.bukkit.event.player.PlayerInteractEvent: a click in the air or on a block.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.Action;

/**
 * Not Cancellable here, unlike Bukkit's.
 */
public class PlayerInteractEvent extends PlayerEvent {

	private static final HandlerList handlers = new HandlerList();

	private final Action action;

	public PlayerInteractEvent(Player who, Action action) {
		super(who);
		this.action = action;
	}

	public Action getAction() {
		return action;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
