package com.telvador.EpicShop.base.config;

import com.telvador.EpicShop.EpicShop;

import org.bukkit.configuration.ConfigurationSection;

/**
 * Reads the plugin's config.yml, through the JavaPlugin's configuration (the jar's copy being its
 * defaults).
 */
public abstract class Config {

	private final EpicShop plugin;

	/**
	 * @param plugin the plugin whose configuration is read
	 */
	protected Config(EpicShop plugin) {
		this.plugin = plugin;
	}

	/**
	 * @param path dotted path
	 * @return if the configuration, or its defaults, hold a value there
	 */
	public boolean contains(String path) {
		// The configuration is fetched on each call, so values read after config.yml is reloaded
		// are the new ones.
		return plugin.getInstance().getConfig().contains(path);
	}

	/**
	 * @param path dotted path
	 * @return the value as text, or null
	 */
	public String getString(String path) {
		// Falls back to the jar's default when config.yml lacks the path; null when neither has
		// it.
		return plugin.getInstance().getConfig().getString(path);
	}

	/**
	 * @param path dotted path
	 * @return if a section is there
	 */
	public boolean containsSection(String path) {
		// False for a plain value at the path, not only when nothing is there.
		return plugin.getInstance().getConfig().isConfigurationSection(path);
	}

	/**
	 * @param path dotted path
	 * @return the section there, or null
	 */
	public ConfigurationSection getSection(String path) {
		return plugin.getInstance().getConfig().getConfigurationSection(path);
	}

	/**
	 * Write the values back to config.yml.
	 *
	 * @return if saved
	 */
	public abstract boolean save();

	public abstract int getMaxConnections();

	public abstract boolean isSSL();
}
