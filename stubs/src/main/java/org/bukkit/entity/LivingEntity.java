// Stand-in for Bukkit's org.bukkit.entity.LivingEntity.
package org.bukkit.entity;

public abstract class LivingEntity extends Entity {
}
