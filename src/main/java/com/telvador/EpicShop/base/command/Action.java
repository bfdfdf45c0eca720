/*
 * Callback that runs a command's logic, given the sender, a Player and the argument strings.
 */
package com.telvador.EpicShop.base.command;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public interface Action<T> {

	/**
	 * Action
	 */
	void run(CommandSender sender, Player player, Arguments arguments);
}
