// Stand-in for Bukkit's org.bukkit.World: the stand-in server's one world, where an item dropped
// is printed ("[world] dropped DIRT x64 at 0, 64, 0").
package org.bukkit;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {

	private final Server server;

	public World(Server server) {
		this.server = server;
	}

	/** Drops the stack at the location. */
	public Item dropItemNaturally(Location location, ItemStack stack) {
		// Only prints the drop; Bukkit spawns an item entity near the location.
		server.print("[world] dropped " + stack.getType() + " x" + stack.getAmount() + " at "
				+ (int) location.x + ", " + (int) location.y + ", " + (int) location.z);
		return new Item();
	}
}
