// Stand-in for Bukkit's org.bukkit.command.CommandMap (an interface there): labels and aliases to
// commands, as the server's SimpleCommandMap keeps them.
package org.bukkit.command;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class CommandMap {

	private final Map<String, Command> known = new LinkedHashMap<>();

	/**
	 * Registers the command under its name, "prefix:name" and each alias not taken yet.
	 *
	 * @return false when the name itself was taken (it is still reachable as prefix:name)
	 */
	public boolean register(String fallbackPrefix, Command command) {
		String prefix = fallbackPrefix.toLowerCase(Locale.ROOT).trim();
		known.put(prefix + ":" + command.getName().toLowerCase(Locale.ROOT), command);
		boolean registered = known.putIfAbsent(command.getName().toLowerCase(Locale.ROOT), command) == null;
		// Unlike Bukkit, aliases get no prefix:alias entry, and taken ones stay in getAliases.
		for (String alias : command.getAliases()) {
			if (alias != null) {
				known.putIfAbsent(alias.toLowerCase(Locale.ROOT), command);
			}
		}
		return registered;
	}

	public Command getCommand(String label) {
		return known.get(label.toLowerCase(Locale.ROOT));
	}
}
