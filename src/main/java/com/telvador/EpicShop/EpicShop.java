/*
 * Starts the shop plugin on the Spigot base, whose constructor calls onEnable, which runs in
 * order: the Vault check, config load, handler setup with the shop load, command registration and
 * task setup. The static plugin field gives other code the running instance through get(). The
 * shop and sell commands go straight into the server's command map, one tick after enable. The
 * Vault hook and config handler are built lazily by their getters when still null.
 */
package com.telvador.EpicShop;

import com.telvador.EpicShop.base.SpigotTelvadorPlugin;
import com.telvador.EpicShop.base.legacy.task.TaskManager;
import com.telvador.EpicShop.commands.EpicShopCommand;
import com.telvador.EpicShop.commands.SellCommand;
import com.telvador.EpicShop.commands.ShopCommand;
import com.telvador.EpicShop.handlers.ConfigHandler;
import com.telvador.EpicShop.handlers.ShopHandler;
import com.telvador.EpicShop.hooks.vault.VaultHook;

import java.io.File;
import java.lang.reflect.Field;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandMap;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class EpicShop extends SpigotTelvadorPlugin {
	private static EpicShop plugin;

	private FileConfiguration config;

	private ShopHandler shopHandler;
	private ConfigHandler configHandler;
	private VaultHook vaultHook;

	public EpicShop(JavaPlugin instance) {
		super(instance);
	}

	@Override
	protected void onEnable() {

		// Set first so that get() already returns this instance during the remaining setup steps.
		plugin = this;
		initHooks();
		loadConfig();
		initVariables();
		initCommands();
		initEvents();
	}

	@Override
	protected void onDisable() {
	}

	private void loadConfig() {
		// The bundled config.yml is copied only when missing, so edits on disk survive restarts,
		// and it is then read from the data folder.
		File configFile = new File(getInstance().getDataFolder(), "config.yml");
		if (!configFile.exists()) getInstance().saveResource("config.yml", false);
		config = YamlConfiguration.loadConfiguration(configFile);
	}

	public void reloadConfig() {
		loadConfig();
		getInstance().reloadConfig();
	}

	private void initHooks() {
		// When Vault is not enabled, a message is printed and the plugin disables itself.
		if (getInstance().getServer().getPluginManager().isPluginEnabled("Vault") && vaultHook == null) {
			vaultHook = new VaultHook(this);
		} else {
			System.out.println(getPrefix() + ChatColor.RED + "You need vault to use EpicShop");
			getInstance().getServer().getPluginManager().disablePlugin(getInstance());
		}
	}

	private void initEvents() {
		new TaskManager(this);
	}

	/**
	 * Initialise Variables and States
	 */
	private void initVariables() {
		// This clears the hook made by initHooks, so the first getVaultHook call runs initHooks
		// again.
		vaultHook = null;
		configHandler = new ConfigHandler(this);
		shopHandler = new ShopHandler(this);
		shopHandler.load();
	}

	/**
	 * Initialise Commands
	 */
	private void initCommands() {

		new EpicShopCommand(this);
		// The shop and sell commands are registered one tick later, after the server has finished
		// enabling. The command map is read from the server's private commandMap field by
		// reflection. If the field is missing or cannot be read, only a stack trace is printed and
		// neither command exists.
		getScheduler().runTaskLater(() -> {
			Field bukkitCommandMap;
			try {
				bukkitCommandMap = Bukkit.getServer().getClass().getDeclaredField("commandMap");
				bukkitCommandMap.setAccessible(true);
				CommandMap commandMap = (CommandMap) bukkitCommandMap.get(Bukkit.getServer());
				// The first argument is the fallback prefix, the label the command keeps if its
				// plain name is already taken.
				commandMap.register("shop", new ShopCommand(this));
				commandMap.register("sell", new SellCommand(this));
			} catch (NoSuchFieldException | IllegalAccessException e) {
				e.printStackTrace();
			}

		}, 1L);
	}

	public static EpicShop get() {
		return plugin;
	}

	public ShopHandler getShopHandler() {
		return shopHandler;
	}

	public VaultHook getVaultHook() {
		if (vaultHook == null) {
			initHooks();
		}
		return vaultHook;
	}

	@Override
	public ConfigHandler getConfigHandler() {
		// Built lazily because getPrefix needs it before initVariables runs: the failure path of
		// initHooks already prints the prefix.
		if (configHandler == null) {
			configHandler = new ConfigHandler(this);
		}
		return configHandler;
	}
}
