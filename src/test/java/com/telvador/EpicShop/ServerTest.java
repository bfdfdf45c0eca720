package com.telvador.EpicShop;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/**
 * The stand-in server in a folder of its own, with EpicShop loaded from its jar as the host loads
 * it, and the stand-in console to drive it.
 */
abstract class ServerTest {

	/**
	 * Each test gets a fresh folder. The plug-in's files live under plugins/EpicShop.
	 */
	@TempDir
	Path root;

	Server server;

	private Console console;

	/**
	 * Every test must call start, or server is still null here.
	 */
	@AfterEach
	void stop() {
		server.stop();
	}

	/**
	 * With vault false the plug-in finds no economy and disables itself.
	 */
	JavaPlugin start(boolean vault) throws Exception {
		server = new Server(root.toFile());
		if (vault) server.loadVault();
		// Loads from wherever EpicShopPlugin's classes were built.
		JavaPlugin plugin = server.loadPlugin(new File(EpicShopPlugin.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
		server.enablePlugins();
		// Lets work scheduled during enable run before the console drives the server.
		server.tick();
		console = new Console(server);
		return plugin;
	}

	/** Writes plugins/EpicShop/shop/NAME.yml, its lines under "shop:". */
	Path shop(String name, String... lines) throws Exception {
		Path shops = Files.createDirectories(root.resolve("plugins/EpicShop/shop"));
		// shop("A", "name: A") writes "shop:\n  name: A\n".
		return Files.writeString(shops.resolve(name + ".yml"), "shop:\n  " + String.join("\n  ", lines) + "\n");
	}

	/** Reads a YAML file of the plug-in's folder, such as "config.yml" or "shop/Tools.yml". */
	YamlConfiguration yaml(String path) {
		return YamlConfiguration.loadConfiguration(root.resolve("plugins/EpicShop/" + path).toFile());
	}

	/** Whether a line of the output starts so. */
	static boolean has(List<String> output, String start) {
		return output.stream().anyMatch(line -> line.startsWith(start));
	}

	/** Runs console lines, each followed by a tick, and returns what they printed. */
	List<String> run(String... lines) {
		// Only output printed from here on is returned. It is copied because subList is a view of
		// a list that keeps growing.
		int from = server.getOutput().size();
		for (String line : lines) console.execute(line);
		return new ArrayList<>(server.getOutput().subList(from, server.getOutput().size()));
	}
}
