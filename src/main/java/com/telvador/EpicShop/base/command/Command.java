package com.telvador.EpicShop.base.command;

import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.command.arguments.SpecificArgument;

import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * A plugin.yml command whose words are a tree of {@link CommandNode}s.
 * <p>
 * It becomes the executor and tab completer of the plugin.yml command of its name. The tree is
 * defined when first used, as subclasses set their fields after this constructor.
 */
public abstract class Command implements CommandExecutor, TabCompleter {

	private final EpicShop plugin;
	private final String name;

	/** The root node, null until defined */
	private CommandNode<String, SpecificArgument> root;

	/**
	 * @param plugin the plugin
	 * @param name the command's name in plugin.yml
	 */
	public Command(EpicShop plugin, String name) {
		this.plugin = plugin;
		this.name = name;

		// The name must be declared in plugin.yml; this object then receives both its runs and its
		// tab completions.
		final PluginCommand command = plugin.getInstance().getCommand(name);
		command.setExecutor(this);
		command.setTabCompleter(this);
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

	/**
	 * @return the root node, defined on first use
	 */
	private CommandNode<String, SpecificArgument> getRoot() {
		// Defined here on first use and only once; later calls reuse the same tree.
		if (root == null) {
			root = new CommandNode<>(new SpecificArgument(name));
			define(root);
		}
		return root;
	}

	/**
	 * @param args the words after the command's name
	 * @return them as Arguments
	 */
	private static Arguments toArguments(String[] args) {
		final Arguments arguments = new Arguments();
		arguments.addAll(Arrays.asList(args));
		return arguments;
	}

	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
		// Console and other non-player senders get a null player; requirements decide whether that
		// is allowed.
		final ExecuteCallback callback = getRoot().execute(sender, sender instanceof Player ? (Player) sender : null, toArguments(args));
		// NO_ACTION means the words stopped at a node with no action, or at an unknown next word;
		// that node's usage lists what may follow.
		if (callback.getResult() == ExecuteResult.NO_ACTION) {
			sender.sendMessage(plugin.getPrefix() + ChatColor.RED + callback.getLastNode().getUsage());
		}
		// Always true, so Bukkit never adds the plugin.yml usage message on top of this one.
		return true;
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
		final Arguments arguments = toArguments(args);
		// The tree reads the word at index 0 and up, so an empty list gets one empty word, which
		// matches every completion.
		if (arguments.isEmpty()) arguments.add("");
		return getRoot().complete(arguments);
	}
}
