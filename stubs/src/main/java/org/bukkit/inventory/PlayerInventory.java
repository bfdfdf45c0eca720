// Stand-in for Bukkit's org.bukkit.inventory.PlayerInventory (an interface in Bukkit, a class here):
// 41 slots, 0-8 hotbar, 9-35 storage, 36-39 armour, 40 off hand.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {
	/** Hotbar plus main storage: the slots addItem, firstEmpty, removeItem and containsAtLeast use. */
	private static final int STORAGE_SIZE = 36;

	public PlayerInventory(InventoryHolder holder) {
		super(holder, 41, InventoryType.PLAYER);
	}

	@Override
	protected int getStorageSize() {
		return STORAGE_SIZE;
	}
}
