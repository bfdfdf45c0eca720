// Stand-in for Bukkit's org.bukkit.event.inventory.InventoryType: the kinds of inventory used here.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST,
	PLAYER,
	CRAFTING
}
