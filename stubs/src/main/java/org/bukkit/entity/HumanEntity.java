// Stand-in for Bukkit's org.bukkit.entity.HumanEntity: an entity with an inventory and a view.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public abstract class HumanEntity extends LivingEntity implements InventoryHolder {

	@Override
	public abstract PlayerInventory getInventory();

	public abstract InventoryView getOpenInventory();

	public abstract InventoryView openInventory(Inventory inventory);

	public abstract void closeInventory();
}
