// Stand-in for Bukkit's org.bukkit.inventory.ItemFlag: parts of an item's tooltip that can be hidden.
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ENCHANTS,
	HIDE_ATTRIBUTES,
	HIDE_UNBREAKABLE,
	HIDE_DESTROYS,
	HIDE_PLACED_ON,
	HIDE_POTION_EFFECTS,
	HIDE_DYE,
	HIDE_ARMOR_TRIM
}
