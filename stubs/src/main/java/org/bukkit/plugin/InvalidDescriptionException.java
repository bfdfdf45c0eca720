// Stand-in for Bukkit's org.bukkit.plugin.InvalidDescriptionException: a plugin.yml is missing or malformed.
package org.bukkit.plugin;

public class InvalidDescriptionException extends Exception {
	private static final long serialVersionUID = 1L;

	public InvalidDescriptionException() {
	}

	public InvalidDescriptionException(String message) {
		super(message);
	}

	public InvalidDescriptionException(Throwable cause) {
		super(cause);
	}

	public InvalidDescriptionException(Throwable cause, String message) {
		super(message, cause);
	}
}
