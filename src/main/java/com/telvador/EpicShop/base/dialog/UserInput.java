package com.telvador.EpicShop.base.dialog;

import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.gui.GUI;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Asks the player for a line of text in chat, showing a title, a subtitle and an action bar.
 * <p>
 * The player's view ends without a call back and the inventory closes; the next chat line goes to
 * {@link #onResult(String)} on the server thread, and a left click cancels.
 */
public abstract class UserInput implements Listener {

	private final Player player;
	private final EpicShop plugin;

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
		this.player = player;
		this.plugin = plugin;

		// Ends the GUI first, so the close below is not taken as the player backing out of it and
		// no onBack runs.
		GUI.endView(player);
		player.closeInventory();
		// In ticks: half a second fading in, three and a half seconds shown, one second fading
		// out.
		player.sendTitle(title, subtitle, 10, 70, 20);
		if (actionBar != null) player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(actionBar));
		// Stays registered until an answer is accepted, the player cancels or the player leaves.
		Bukkit.getPluginManager().registerEvents(this, plugin.getInstance());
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

	/**
	 * Takes the player's chat line, hidden from the others, as the answer.
	 *
	 * @param event the chat
	 */
	@EventHandler
	public void onInputChat(AsyncPlayerChatEvent event) {
		// Every input hears every chat line; only its own player's counts.
		if (!event.getPlayer().equals(player)) return;
		// Cancelled so the answer never reaches other players' chat.
		event.setCancelled(true);
		final String text = event.getMessage();
		// The chat event comes off the server thread; the answer is handled on it.
		plugin.getScheduler().run(() -> {
			// False keeps listening, so the next line is taken as a new try.
			if (onResult(text)) HandlerList.unregisterAll(this);
		});
	}

	/**
	 * A left click cancels the input.
	 *
	 * @param event the click
	 */
	@EventHandler
	public void onInputCancel(PlayerInteractEvent event) {
		if (!event.getPlayer().equals(player)) return;
		if (event.getAction() != Action.LEFT_CLICK_AIR && event.getAction() != Action.LEFT_CLICK_BLOCK) return;
		// Unregistered first, so later clicks and chat lines are not taken as input.
		HandlerList.unregisterAll(this);
		onClose(player);
	}

	/**
	 * Ends the input when the player leaves.
	 *
	 * @param event the quit
	 */
	@EventHandler
	public void onInputQuit(PlayerQuitEvent event) {
		// Ends without onClose, as there is no player left to come back to.
		if (event.getPlayer().equals(player)) HandlerList.unregisterAll(this);
	}
}
