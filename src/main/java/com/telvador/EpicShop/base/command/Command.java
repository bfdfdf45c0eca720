package com.telvador.EpicShop.base.command;

import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.command.arguments.SpecificArgument;

import java.util.List;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * A plugin.yml command whose words are a tree of {@link CommandNode}s.
 */
public abstract class Command implements CommandExecutor, TabCompleter {

	private final EpicShop plugin;
	private final String name;

	/**
	 * @param plugin the plugin
	 * @param name the command's name in plugin.yml
	 */
	public Command(EpicShop plugin, String name) {
		this.plugin = plugin;
		this.name = name;
	}

	/**
	 * Defines the command's words, requirements and actions on its root node.
	 *
	 * @param node the root node, matching the command's name
	 */
	public abstract void define(CommandNode<String, SpecificArgument> node);

	/**
	 * @return if the command is declared in plugin.yml
	 */
	public abstract boolean isRegistered();

	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
		return true;
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
		return List.of();
	}
}
