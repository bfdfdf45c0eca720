// Stand-in for Bukkit's org.bukkit.inventory.Inventory (an interface in Bukkit, a plain class here):
// a fixed number of slots holding item stacks, with Bukkit's add/remove rules.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.event.inventory.InventoryType;

public class Inventory {
	private final InventoryType type;
	/** Null for an empty slot. */
	private final ItemStack[] items;

	/**
	 * The holder is dropped, so there is no getHolder here, unlike Bukkit.
	 */
	public Inventory(InventoryHolder holder, int size, InventoryType type) {
		this.type = type;
		this.items = new ItemStack[size];
	}

	public int getSize() {
		return items.length;
	}

	public InventoryType getType() {
		return type;
	}

	/**
	 * Number of leading slots used by addItem, firstEmpty, removeItem and containsAtLeast
	 * (all slots here; PlayerInventory leaves out armour and off hand).
	 */
	protected int getStorageSize() {
		return items.length;
	}

	/** The stack in the slot (the stored stack itself, as Bukkit's live mirror), or null when empty. */
	public ItemStack getItem(int index) {
		return items[index];
	}

	/** Stores a copy of the stack; null, AIR or an amount of 0 or less empties the slot. */
	public void setItem(int index, ItemStack item) {
		items[index] = isEmpty(item) ? null : item.clone();
	}

	/** A new array of the stored stacks, null for empty slots. */
	public ItemStack[] getContents() {
		return Arrays.copyOf(items, items.length);
	}

	/**
	 * Adds copies of the items: first tops up similar partial stacks, then fills empty storage slots.
	 * Returns what did not fit, keyed by the index of the argument. The arguments are not changed.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... toAdd) {
		HashMap<Integer, ItemStack> leftover = new HashMap<>();
		for (int i = 0; i < toAdd.length; i++) {
			if (toAdd[i] == null) {
				throw new IllegalArgumentException("Item cannot be null");
			}
			if (isEmpty(toAdd[i])) {
				continue;
			}
			ItemStack item = toAdd[i].clone();
			int max = item.getMaxStackSize();
			int storage = getStorageSize();
			for (int slot = 0; slot < storage && item.getAmount() > 0; slot++) {
				ItemStack present = items[slot];
				if (present != null && present.getAmount() < max && present.isSimilar(item)) {
					int moved = Math.min(max - present.getAmount(), item.getAmount());
					present.setAmount(present.getAmount() + moved);
					item.setAmount(item.getAmount() - moved);
				}
			}
			while (item.getAmount() > 0) {
				int free = firstEmpty();
				if (free == -1) {
					leftover.put(i, item);
					break;
				}
				ItemStack piece = item.clone();
				piece.setAmount(Math.min(max, item.getAmount()));
				items[free] = piece;
				item.setAmount(item.getAmount() - piece.getAmount());
			}
		}
		return leftover;
	}

	/**
	 * Removes as many similar items as each argument's amount from the storage slots, in slot order.
	 * Returns what could not be removed, keyed by the index of the argument.
	 */
	public HashMap<Integer, ItemStack> removeItem(ItemStack... toRemove) {
		HashMap<Integer, ItemStack> leftover = new HashMap<>();
		for (int i = 0; i < toRemove.length; i++) {
			ItemStack item = toRemove[i];
			if (item == null) {
				throw new IllegalArgumentException("Item cannot be null");
			}
			int toDelete = item.getAmount();
			int storage = getStorageSize();
			for (int slot = 0; slot < storage && toDelete > 0; slot++) {
				ItemStack present = items[slot];
				if (present == null || !present.isSimilar(item)) {
					continue;
				}
				if (present.getAmount() <= toDelete) {
					toDelete -= present.getAmount();
					items[slot] = null;
				} else {
					present.setAmount(present.getAmount() - toDelete);
					toDelete = 0;
				}
			}
			if (toDelete > 0) {
				ItemStack rest = item.clone();
				rest.setAmount(toDelete);
				leftover.put(i, rest);
			}
		}
		return leftover;
	}

	/** True when the storage slots hold at least this many items similar to the given one. */
	public boolean containsAtLeast(ItemStack item, int amount) {
		if (item == null) {
			return false;
		}
		if (amount <= 0) {
			return true;
		}
		int storage = getStorageSize();
		for (int slot = 0; slot < storage; slot++) {
			if (items[slot] != null && items[slot].isSimilar(item)) {
				amount -= items[slot].getAmount();
				if (amount <= 0) {
					return true;
				}
			}
		}
		return false;
	}

	/** The first empty storage slot, or -1 when there is none. */
	public int firstEmpty() {
		int storage = getStorageSize();
		for (int slot = 0; slot < storage; slot++) {
			if (items[slot] == null) {
				return slot;
			}
		}
		return -1;
	}

	/** Empties every slot. */
	public void clear() {
		Arrays.fill(items, null);
	}

	private static boolean isEmpty(ItemStack item) {
		return item == null || item.getType().isAir() || item.getAmount() <= 0;
	}
}
