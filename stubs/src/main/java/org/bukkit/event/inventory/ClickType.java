// Stand-in for Bukkit's org.bukkit.event.inventory.ClickType.
package org.bukkit.event.inventory;

public enum ClickType {
	/**
	 * Bukkit defines more types.
	 */
	LEFT, SHIFT_LEFT, RIGHT, SHIFT_RIGHT, DROP;

	public boolean isShiftClick() {
		return this == SHIFT_LEFT || this == SHIFT_RIGHT;
	}
}
