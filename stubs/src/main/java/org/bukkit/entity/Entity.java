// Stand-in for Bukkit's org.bukkit.entity.Entity.
package org.bukkit.entity;

import java.util.UUID;

public abstract class Entity {

	public abstract UUID getUniqueId();
}
