/*
 * Requires the sender to be a player rather than any other kind of sender. When the check fails,
 * it sends a red refusal headed by the plugin's prefix.
 */
package com.telvador.EpicShop.base.command.requirements;

import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.command.Requirement;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The sender must be a player.
 */
public class PlayerRequirement implements Requirement {

	private final EpicShop plugin;

	/**
	 * @param plugin the plugin, for its prefix
	 */
	public PlayerRequirement(EpicShop plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean isMatching(CommandSender sender, Player player, List<String> args) {
		// This tests the sender itself. Command passes the sender as the player only when it is
		// one, so both checks agree.
		return sender instanceof Player;
	}

	@Override
	public void onUnmatched(CommandSender sender, Player player) {
		sender.sendMessage(plugin.getPrefix() + ChatColor.RED + "Only players can use this command.");
	}
}
