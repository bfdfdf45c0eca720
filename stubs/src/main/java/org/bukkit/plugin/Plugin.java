// Stand-in for Bukkit's org.bukkit.plugin.Plugin.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;

public interface Plugin {

	String getName();

	PluginDescriptionFile getDescription();

	boolean isEnabled();

	Server getServer();

	File getDataFolder();
}
