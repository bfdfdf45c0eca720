// Stand-in for Bukkit's org.bukkit.command.PluginCommand: a plugin.yml command, run by its executor.
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {

	private final Plugin owningPlugin;
	private CommandExecutor executor;
	private TabCompleter completer;

	public PluginCommand(String name, Plugin owner) {
		super(name);
		this.owningPlugin = owner;
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if (!owningPlugin.isEnabled()) {
			sender.sendMessage("Cannot execute command '" + commandLabel + "' in plugin "
					+ owningPlugin.getDescription().getFullName() + " - plugin is disabled.");
			return true;
		}
		// Bukkit defaults the executor to the owning plugin; here, unset, the command fails
		// silently.
		if (executor == null) {
			return false;
		}
		boolean success = executor.onCommand(sender, this, commandLabel, args);
		if (!success && usageMessage != null && !usageMessage.isEmpty()) {
			for (String line : usageMessage.replace("<command>", commandLabel).split("\n")) {
				sender.sendMessage(line);
			}
		}
		return success;
	}

	@Override
	public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
		// Bukkit would next ask an executor that is a TabCompleter.
		List<String> result = completer == null ? null : completer.onTabComplete(sender, this, alias, args);
		return result == null ? super.tabComplete(sender, alias, args) : result;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}

	public Plugin getPlugin() {
		return owningPlugin;
	}

	public PluginCommand setUsage(String usage) {
		this.usageMessage = usage;
		return this;
	}
}
