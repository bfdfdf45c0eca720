// Stand-in for Bukkit's org.bukkit.OfflinePlayer: what Vault's economy keys balances on.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {

	String getName();

	UUID getUniqueId();
}
