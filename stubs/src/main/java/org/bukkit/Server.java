// Stand-in for the Minecraft server (Bukkit's org.bukkit.Server, CraftBukkit's server): one world,
// where dropped items fall, and no network. It loads plugin jars as the host does, keeps the
// command map, players, the scheduler and the services, and prints everything it and the plugins
// say, colour codes stripped. standin.Console drives it from standard input; the tests use its
// Java API.
package org.bukkit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.milkbowl.vault.Vault;

import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.InvalidDescriptionException;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	/** Read by reflection by plugins that register commands in code. */
	private final CommandMap commandMap = new CommandMap();

	private final File root;
	private final PluginManager pluginManager = new PluginManager(this);
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ServicesManager servicesManager = new ServicesManager();
	private final ItemFactory itemFactory = new ItemFactory();
	private final ConsoleCommandSender console = new ConsoleCommandSender(this);
	private final World world = new World(this);
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<Inventory, String> titles = new WeakHashMap<>();
	private final List<String> output = Collections.synchronizedList(new ArrayList<>());
	private final PrintStream originalOut = System.out;

	/**
	 * A server whose working folder is root (plugins/ under it). Everything printed on standard
	 * output from now until stop goes through it.
	 */
	public Server(File root) {
		this.root = root;
		Bukkit.setServer(this);
		System.setOut(new PrintStream(new Lines(), true, StandardCharsets.UTF_8));
	}

	// Bukkit's members

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public ItemFactory getItemFactory() {
		return itemFactory;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		// A copy taken now; Bukkit returns an unmodifiable live view, which also shows later joins
		// and leaves.
		return List.copyOf(players.values());
	}

	/**
	 * The player of that name, case ignored, or else the one whose name starts with it most
	 * closely; null when none.
	 */
	public Player getPlayer(String name) {
		String lower = name.toLowerCase();
		Player found = null;
		for (Player player : players.values()) {
			String other = player.getName().toLowerCase();
			if (other.equals(lower)) return player;
			if (other.startsWith(lower) && (found == null || other.length() < found.getName().length())) found = player;
		}
		return found;
	}

	/**
	 * Runs a command line (without or with its slash) by its name or alias.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = (commandLine.startsWith("/") ? commandLine.substring(1) : commandLine).split(" ");
		Command command = commandMap.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (Throwable t) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			t.printStackTrace();
		}
		return true;
	}

	public PluginCommand getPluginCommand(String name) {
		Command command = commandMap.getCommand(name);
		return command instanceof PluginCommand ? (PluginCommand) command : null;
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		Inventory inventory = new Inventory(owner, size, InventoryType.CHEST);
		titles.put(inventory, title);
		return inventory;
	}

	// The host's side

	/** The one world. */
	public World getWorld() {
		return world;
	}

	/** The title an inventory was created with. */
	public String getTitle(Inventory inventory) {
		return titles.getOrDefault(inventory, "Chest");
	}

	/** Registers the commands of the plugin's plugin.yml, with their aliases. */
	public void registerPluginCommands(Plugin plugin) {
		// Only aliases and usage are read; Bukkit also takes description, permission and
		// permission-message from plugin.yml.
		plugin.getDescription().getCommands().forEach((name, properties) -> {
			PluginCommand command = new PluginCommand(name, plugin);
			Object aliases = properties == null ? null : properties.get("aliases");
			if (aliases instanceof List) command.setAliases(((List<?>) aliases).stream().map(String::valueOf).toList());
			else if (aliases != null) command.setAliases(List.of(aliases.toString()));
			if (properties != null && properties.get("usage") != null) command.setUsage(properties.get("usage").toString());
			commandMap.register(plugin.getName(), command);
		});
	}

	/**
	 * Loads a plugin from its jar (or classes folder) as the host does: plugin.yml's main class,
	 * with its data folder plugins/NAME/.
	 */
	public JavaPlugin loadPlugin(File jar) throws Exception {
		// Each plugin's loader has only the server's loader as parent, so unlike Bukkit, a plugin
		// cannot load another plugin's classes.
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		URL yml = loader.findResource("plugin.yml");
		if (yml == null) throw new InvalidDescriptionException("Jar " + jar + " does not contain plugin.yml");
		PluginDescriptionFile description;
		try (InputStream in = yml.openStream()) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class)
				.getDeclaredConstructor().newInstance();
		return add(plugin, description, loader);
	}

	/** Adds the stand-in Vault, with its economy. */
	public Vault loadVault() {
		return (Vault) add(new Vault(), new PluginDescriptionFile("Vault", "1.7.3-standin", Vault.class.getName()), null);
	}

	private JavaPlugin add(JavaPlugin plugin, PluginDescriptionFile description, URLClassLoader loader) {
		plugin.init(this, description, new File(root, "plugins/" + description.getName()), loader);
		pluginManager.addPlugin(plugin);
		log(plugin, "Loading " + description.getFullName());
		return plugin;
	}

	/** Enables the loaded plugins in the order they were loaded. */
	public void enablePlugins() {
		// Bukkit orders plugins by depend, softdepend and loadbefore; here only the order of the
		// load calls counts.
		for (Plugin plugin : pluginManager.getPlugins()) pluginManager.enablePlugin(plugin);
	}

	/** A player joins; the permission "op" makes them an operator. */
	public Player join(String name, String... permissions) {
		Player player = new Player(this, name, new HashSet<>(Arrays.asList(permissions)));
		player.setOp(player.hasPermission("op"));
		players.put(name, player);
		console.sendMessage(name + " joined the game");
		return player;
	}

	public void removePlayer(Player player) {
		players.remove(player.getName());
		console.sendMessage(player.getName() + " left the game");
	}

	public void tick() {
		scheduler.tick();
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) tick();
	}

	/** Disables the plugins, last loaded first, and gives standard output back. */
	public void stop() {
		List<Plugin> plugins = Arrays.asList(pluginManager.getPlugins());
		Collections.reverse(plugins);
		plugins.forEach(pluginManager::disablePlugin);
		System.setOut(originalOut);
	}

	/** A line of the console: "[NAME] message" and so on. */
	public void log(Plugin plugin, String message) {
		console.sendMessage("[" + plugin.getName() + "] " + message);
	}

	public void print(String line) {
		System.out.println(line);
	}

	/** Everything printed so far, one line each, colour codes stripped. */
	public List<String> getOutput() {
		synchronized (output) {
			return new ArrayList<>(output);
		}
	}

	/** Standard output while the server runs: each line stripped of colour codes and kept. */
	private final class Lines extends OutputStream {
		private final ByteArrayOutputStream line = new ByteArrayOutputStream();

		@Override
		public synchronized void write(int b) {
			if (b == '\n') {
				String text = ChatColor.stripColor(line.toString(StandardCharsets.UTF_8).replace("\r", ""));
				line.reset();
				output.add(text);
				originalOut.println(text);
			} else {
				line.write(b);
			}
		}
	}
}
