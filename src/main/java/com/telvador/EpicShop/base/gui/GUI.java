package com.telvador.EpicShop.base.gui;

import com.telvador.EpicShop.EpicShop;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;

/**
 * A chest screen of buttons for one player, built from a {@link Model}.
 */
public abstract class GUI implements Listener {

	/** The player the screen is for */
	protected final Player p;

	private final EpicShop plugin;

	/**
	 * @param p the player the screen is for
	 * @param plugin the plugin
	 */
	public GUI(Player p, EpicShop plugin) {
		this.p = p;
		this.plugin = plugin;
	}

	/**
	 * @return the title the screen shows
	 */
	public abstract String getCurrentTitle();

	/**
	 * @return the number of slots, unless the model sets them
	 */
	public int getCurrentSlots() {
		return 54;
	}

	/**
	 * Puts the buttons into the model.
	 *
	 * @param model the model to fill
	 */
	protected abstract void construct(Model model);

	/**
	 * Shows the screen to its player again.
	 */
	public void reopen() {
	}

	/**
	 * Called when the player closes the screen.
	 *
	 * @param event the close event
	 */
	public void onBack(InventoryCloseEvent event) {
	}
}
