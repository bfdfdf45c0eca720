// Stand-in for Bukkit's org.bukkit.plugin.java.JavaPlugin: a plugin loaded from its jar, with its
// data folder plugins/<name>/, its jar's resources and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private URLClassLoader jar;
	private boolean enabled;
	private FileConfiguration config;

	/**
	 * Set up by the stand-in server right after it constructs the main class.
	 *
	 * @param jar the plugin's jar, or null for a plugin built into the stand-in server
	 */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder, URLClassLoader jar) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.jar = jar;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public final void setEnabled(boolean enabled) {
		if (this.enabled == enabled) return;
		this.enabled = enabled;
		if (enabled) onEnable();
		else onDisable();
	}

	@Override
	public final boolean isEnabled() {
		return enabled;
	}

	@Override
	public final String getName() {
		return description.getName();
	}

	@Override
	public final PluginDescriptionFile getDescription() {
		return description;
	}

	@Override
	public final Server getServer() {
		return server;
	}

	@Override
	public final File getDataFolder() {
		return dataFolder;
	}

	/**
	 * A file of the plugin's own jar, or null.
	 */
	public InputStream getResource(String filename) {
		URL url = jar == null ? null : jar.findResource(filename);
		try {
			return url == null ? null : url.openStream();
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Copies a file of the jar into the data folder; an existing file stays unless replace.
	 */
	public void saveResource(String resourcePath, boolean replace) {
		InputStream in = getResource(resourcePath);
		if (in == null) {
			throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
		}
		File out = new File(dataFolder, resourcePath);
		try (in) {
			if (out.exists() && !replace) {
				server.log(this, "Could not save " + out.getName() + " to " + out + " because " + out.getName() + " already exists.");
				return;
			}
			out.getParentFile().mkdirs();
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			server.log(this, "Could not save " + out.getName() + " to " + out + ": " + e);
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	/**
	 * Reads config.yml of the data folder again, with the jar's config.yml as its defaults.
	 */
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		InputStream defaults = getResource("config.yml");
		if (defaults != null) {
			config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
		}
	}

	/**
	 * The plugin.yml command of that name, or null.
	 */
	public PluginCommand getCommand(String name) {
		// Only the "plugin:name" key is looked up, without lowercasing; Bukkit lowercases the name
		// and tries the bare name first.
		PluginCommand command = server.getPluginCommand(getName() + ":" + name);
		return command != null && command.getPlugin() == this ? command : null;
	}
}
