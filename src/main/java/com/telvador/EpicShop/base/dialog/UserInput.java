package com.telvador.EpicShop.base.dialog;

import com.telvador.EpicShop.EpicShop;

import org.bukkit.entity.Player;

/**
 * Asks the player for a line of text in chat, showing a title, a subtitle and an action bar.
 */
public abstract class UserInput {

	/**
	 * @param player the player asked
	 * @param plugin the plugin
	 * @param title the title shown
	 * @param subtitle the subtitle shown
	 */
	public UserInput(Player player, EpicShop plugin, String title, String subtitle) {
		this(player, plugin, title, subtitle, null);
	}

	/**
	 * @param player the player asked
	 * @param plugin the plugin
	 * @param title the title shown
	 * @param subtitle the subtitle shown
	 * @param actionBar the action bar text shown, or null
	 */
	public UserInput(Player player, EpicShop plugin, String title, String subtitle, String actionBar) {
	}

	/**
	 * @param text the line the player typed
	 * @return true to end the input, false to ask again
	 */
	public abstract boolean onResult(String text);

	/**
	 * Called when the player cancels the input.
	 *
	 * @param player the player
	 */
	public abstract void onClose(Player player);
}
