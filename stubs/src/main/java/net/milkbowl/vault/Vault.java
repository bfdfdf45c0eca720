// Stand-in for Vault together with an economy plugin: a plugin named Vault that registers an
// Economy with the server's ServicesManager, keeping balances in memory.
package net.milkbowl.vault;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.economy.EconomyResponse.ResponseType;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {

	@Override
	public void onEnable() {
		getServer().getServicesManager().register(Economy.class, new Bank(), this, ServicePriority.Normal);
	}

	/**
	 * Balances by player, starting at 0; a withdrawal past the balance fails.
	 */
	public static class Bank implements Economy {

		private final Map<UUID, Double> balances = new HashMap<>();

		@Override
		public double getBalance(OfflinePlayer player) {
			return balances.getOrDefault(player.getUniqueId(), 0.0);
		}

		@Override
		public boolean has(OfflinePlayer player, double amount) {
			return getBalance(player) >= amount;
		}

		@Override
		public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
			if (amount < 0) return failure(player, "Cannot withdraw negative funds");
			if (!has(player, amount)) return failure(player, "Insufficient funds");
			balances.put(player.getUniqueId(), getBalance(player) - amount);
			return new EconomyResponse(amount, getBalance(player), ResponseType.SUCCESS, null);
		}

		@Override
		public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
			if (amount < 0) return failure(player, "Cannot deposit negative funds");
			balances.put(player.getUniqueId(), getBalance(player) + amount);
			return new EconomyResponse(amount, getBalance(player), ResponseType.SUCCESS, null);
		}

		private EconomyResponse failure(OfflinePlayer player, String message) {
			return new EconomyResponse(0, getBalance(player), ResponseType.FAILURE, message);
		}
	}
}
