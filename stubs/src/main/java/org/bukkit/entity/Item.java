// Stand-in for Bukkit's org.bukkit.entity.Item: a stack lying in the world.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {

	private final UUID uuid = UUID.randomUUID();
	private final Location location;
	private final ItemStack stack;

	public Item(Location location, ItemStack stack) {
		this.location = location;
		this.stack = stack;
	}

	@Override
	public UUID getUniqueId() {
		return uuid;
	}
}
