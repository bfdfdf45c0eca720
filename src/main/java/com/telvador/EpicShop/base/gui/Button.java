package com.telvador.EpicShop.base.gui;

import com.telvador.EpicShop.base.utils.ItemBuilder;
import com.telvador.EpicShop.base.utils.XMaterial;

import org.bukkit.inventory.ItemStack;

/**
 * One slot's button: its item and what a click does.
 */
public class Button {
	/** Item, null until set */
	private ItemBuilder item;

	/** Action, null when none */
	private Action action;

	/**
	 * Set the item
	 *
	 * @param item ItemBuilder, kept as it is
	 */
	public void setItem(ItemBuilder item) {
		// Kept by reference: changes made to the builder afterwards show in the slot.
		this.item = item;
	}

	/**
	 * Set the item from a stack
	 *
	 * @param item ItemStack, wrapped in a new ItemBuilder
	 */
	public void setItem(ItemStack item) {
		this.item = new ItemBuilder(item);
	}

	/**
	 * Get the item
	 *
	 * @return ItemBuilder, or null until set
	 */
	public ItemBuilder item() {
		// Null leaves the slot empty when GUI shows it.
		return item;
	}

	/**
	 * Set a new item of a material
	 *
	 * @param material XMaterial
	 * @return the new item's builder
	 */
	public ItemBuilder material(XMaterial material) {
		// Replaces any earlier item; the builder is returned so the caller can chain its name and
		// lore.
		this.item = new ItemBuilder(material);
		return item;
	}

	/**
	 * Set what a click does
	 *
	 * @param action Action
	 */
	public void action(Action action) {
		this.action = action;
	}

	/**
	 * Get what a click does
	 *
	 * @return Action, or null when none
	 */
	public Action getAction() {
		return action;
	}
}
