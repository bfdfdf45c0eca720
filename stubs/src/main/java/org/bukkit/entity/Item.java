// Stand-in for Bukkit's org.bukkit.entity.Item: a stack dropped in the world.
package org.bukkit.entity;

import java.util.UUID;

public class Item extends Entity {

	private final UUID uuid = UUID.randomUUID();

	@Override
	public UUID getUniqueId() {
		return uuid;
	}
}
