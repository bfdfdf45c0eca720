// Stand-in for Bukkit's org.bukkit.event.player.PlayerSwapHandItemsEvent: the player swaps hand items.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class PlayerSwapHandItemsEvent extends PlayerEvent implements Cancellable {

	private static final HandlerList handlers = new HandlerList();

	/**
	 * Bukkit's also carries both hand items; this stub does not.
	 */
	public PlayerSwapHandItemsEvent(Player who) {
		super(who);
	}

	private boolean cancelled;

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
