package com.telvador.EpicShop.hooks.vault;

import com.telvador.EpicShop.EpicShop;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * The economy that Vault serves, taken from the server's services.
 */
public class VaultHook {

	private final Economy economy;

	/**
	 * @param plugin EpicShop
	 */
	public VaultHook(EpicShop plugin) {
		RegisteredServiceProvider<Economy> provider = plugin.getInstance().getServer().getServicesManager().getRegistration(Economy.class);
		// Looked up once: without a registered economy this stays null, and an economy registered
		// later is not seen.
		economy = provider == null ? null : provider.getProvider();
	}

	/**
	 * @return the economy, or null when no economy plugin registered one
	 */
	public Economy getEconomy() {
		return economy;
	}
}
