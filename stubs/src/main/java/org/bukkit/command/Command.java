// Stand-in for Bukkit's org.bukkit.command.Command: a named command with aliases.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public abstract class Command {

	private final String name;
	private List<String> aliases = new ArrayList<>();
	protected String description = "";
	protected String usageMessage;

	protected Command(String name) {
		this(name, "", "/" + name, new ArrayList<>());
	}

	protected Command(String name, String description, String usageMessage, List<String> aliases) {
		this.name = name;
		this.description = description;
		this.usageMessage = usageMessage;
		this.aliases = new ArrayList<>(aliases);
	}

	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

	/**
	 * Without a completer of its own: the names of the online players that start with the last
	 * word.
	 */
	public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
		// No arguments matches every player and the names stay unsorted; Bukkit returns none for
		// no arguments and sorts.
		String last = args.length == 0 ? "" : args[args.length - 1].toLowerCase();
		return Bukkit.getOnlinePlayers().stream().map(Player::getName)
				.filter(n -> n.toLowerCase().startsWith(last)).collect(Collectors.toList());
	}

	public String getName() {
		return name;
	}

	public List<String> getAliases() {
		return aliases;
	}

	public Command setAliases(List<String> aliases) {
		this.aliases = new ArrayList<>(aliases);
		return this;
	}
}
