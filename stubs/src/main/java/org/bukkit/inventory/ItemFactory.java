// Stand-in for Bukkit's org.bukkit.inventory.ItemFactory (an interface in Bukkit, a plain class here):
// compares item metas.
package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;

public class ItemFactory {
	/** True when both metas describe the same thing; null counts as an empty meta. */
	public boolean equals(ItemMeta meta1, ItemMeta meta2) {
		boolean empty1 = meta1 == null || meta1.isEmpty();
		boolean empty2 = meta2 == null || meta2.isEmpty();
		if (empty1 || empty2) {
			return empty1 && empty2;
		}
		return meta1.equals(meta2);
	}
}
