/*
 * Requires the sender to hold one permission. When the check fails, CommandNode.execute has this
 * send a red refusal and stops at that node, reporting success so that no usage line follows.
 */
package com.telvador.EpicShop.base.command.requirements;

import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.command.Requirement;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The sender must have a permission.
 */
public class PermissionRequirement implements Requirement {

	private final EpicShop plugin;
	private final String permission;

	/**
	 * @param plugin the plugin, for its prefix
	 * @param permission the permission
	 */
	public PermissionRequirement(EpicShop plugin, String permission) {
		this.plugin = plugin;
		this.permission = permission;
	}

	@Override
	public boolean isMatching(CommandSender sender, Player player, List<String> args) {
		// The player and the words are not looked at, so the console is judged by the same
		// permission check as a player.
		return sender.hasPermission(permission);
	}

	@Override
	public void onUnmatched(CommandSender sender, Player player) {
		sender.sendMessage(plugin.getPrefix() + ChatColor.RED + "You don't have permission to use this command.");
	}
}
