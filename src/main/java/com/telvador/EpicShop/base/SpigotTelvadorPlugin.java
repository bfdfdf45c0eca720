/*
 * Adapts the generic plugin base to Spigot by mapping its abstract accessors onto the wrapped
 * JavaPlugin. The base constructor calls onInitialise, then onPlatformEnable, then the subclass's
 * onEnable. The scheduler therefore exists before any enable step runs, and the Maven and task
 * setup come before the plugin's own setup. Build and resource numbers are read as text from the
 * bundled plugin.yml.
 */
package com.telvador.EpicShop.base;

import com.telvador.EpicShop.base.legacy.task.TaskManager;
import com.telvador.EpicShop.base.scheduler.Scheduler;
import com.telvador.EpicShop.base.scheduler.SpigotScheduler;
import com.telvador.EpicShop.base.source.Maven;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class SpigotTelvadorPlugin extends TelvadorPlugin<JavaPlugin> {

	/**
	 * Spigot Scheduler
	 */
	private Scheduler scheduler;

	protected SpigotTelvadorPlugin(JavaPlugin instance) {
		super(instance);
	}

	@Override
	protected void onInitialise() {
		// Initialise Scheduler
		scheduler = new SpigotScheduler(this);
	}

	@Override
	protected void onPlatformEnable() {
		// Initialise Maven
		Maven.initialize(this);
		Maven.addRepository("https://repo.everit.biz/artifactory/public-release");

		new TaskManager(this);

		// Disable nbt
		Logger log = Logger.getLogger("NBTApiOff");
		// Turning this java.util.logging logger off drops every record sent to it.
		log.setLevel(Level.OFF);
	}

	@Override
	protected void onPlatformDisable() {
	}

	@Override
	public String getName() {
		return getInstance().getName();
	}

	@Override
	public String getVersion() {
		return getInstance().getDescription().getVersion();
	}

	/**
	 * Fetches the build number from the plugin.yml
	 */
	@Override
	public int getBuildNumber() {
		return readNumber(getInstance().getResource("plugin.yml"), "build: ");
	}

	protected int getResourceId() {
		return readNumber(getResource("plugin.yml"), "resource: ");
	}

	/**
	 * Takes the first line starting with the key; example: "build: 42" gives 42. A non-numeric value
	 * throws NumberFormatException, and 0 means no such line or no plugin.yml.
	 */
	private static int readNumber(InputStream stream, String key) {
		// getResource returns null when plugin.yml is absent from the jar, which gives 0 here.
		if (stream == null) return 0;
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
			// Only the first matching line is parsed, because findFirst stops the lazy stream.
			return reader.lines()
					.filter(line -> line.startsWith(key))
					.map(line -> line.replace(key, ""))
					.map(Integer::parseInt)
					.findFirst()
					.orElse(0);
		} catch (IOException e) {
			return 0;
		}
	}

	@Override
	public File getPluginFolder() {
		return getInstance().getDataFolder();
	}

	@Override
	public File getServerFolder() {
		// The relative path "." resolves to the process working directory, taken as the server
		// root.
		return new File(".");
	}

	@Override
	public Scheduler getScheduler() {
		return scheduler;
	}

	@Override
	protected void sendConsole(String message) {
		Bukkit.getConsoleSender().sendMessage(message);
	}

	@Override
	public InputStream getResource(String string) {
		return getInstance().getResource(string);
	}
}
