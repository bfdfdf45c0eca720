// Stand-in for Bukkit's org.bukkit.plugin.IllegalPluginAccessException: a disabled plugin scheduled
// a task or registered a listener.
package org.bukkit.plugin;

public class IllegalPluginAccessException extends RuntimeException {

	public IllegalPluginAccessException(String message) {
		super(message);
	}
}
