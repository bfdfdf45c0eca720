package com.telvador.EpicShop.base.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Wraps one ItemStack and changes it in place; every setter returns the builder.
 */
public class ItemBuilder {
	/** The stack this builder changes */
	private final ItemStack item;

	/**
	 * A stack of one of a material
	 *
	 * @param material XMaterial; AIR when the server has no such material
	 */
	public ItemBuilder(XMaterial material) {
		// AIR has no meta, so every meta setter on such a builder changes nothing.
		this.item = new ItemStack(material.getBukkitMaterial().orElse(Material.AIR));
	}

	/**
	 * A builder over a copy of a stack, so the stack given is never changed
	 *
	 * @param item ItemStack to copy; null gives AIR
	 */
	public ItemBuilder(ItemStack item) {
		this.item = item == null ? new ItemStack(Material.AIR) : item.clone();
	}

	/**
	 * Get the builder's own stack (not a copy)
	 *
	 * @return ItemStack
	 */
	public ItemStack get() {
		// Changes to the stack returned show in the builder, and the other way round.
		return item;
	}

	/**
	 * Set the display name
	 *
	 * @param name Display name
	 * @return this builder
	 */
	public ItemBuilder name(String name) {
		return meta(meta -> meta.setDisplayName(name));
	}

	/**
	 * Add lines after the lore already there; no lines changes nothing
	 *
	 * @param lines Lines to add
	 * @return this builder
	 */
	public ItemBuilder lore(String... lines) {
		if (lines == null || lines.length == 0) return this;
		// getLore gives a copy; the new lines reach the item only through the set below.
		final List<String> lore = getLore();
		lore.addAll(Arrays.asList(lines));
		return lore(lore);
	}

	/**
	 * Set the whole lore
	 *
	 * @param lines Every line of the lore; null or empty clears it
	 * @return this builder
	 */
	public ItemBuilder lore(List<String> lines) {
		// The list is copied, so later changes to the caller's list do not reach the item.
		return meta(meta -> meta.setLore(lines == null ? null : new ArrayList<>(lines)));
	}

	/**
	 * Add lines after the lore already there, as {@link #lore(String...)}
	 *
	 * @param lines Lines to add
	 * @return this builder
	 */
	public ItemBuilder appendLore(String... lines) {
		return lore(lines);
	}

	/**
	 * Get the lore
	 *
	 * @return a copy of the lore, empty when there is none
	 */
	public List<String> getLore() {
		final ItemMeta meta = item.getItemMeta();
		if (meta == null || !meta.hasLore()) return new ArrayList<>();
		return new ArrayList<>(meta.getLore());
	}

	/**
	 * Set the amount
	 *
	 * @param amount Amount
	 * @return this builder
	 */
	public ItemBuilder setAmount(int amount) {
		item.setAmount(amount);
		return this;
	}

	/**
	 * Add to the amount, up to the max stack size
	 *
	 * @param amount Amount to add
	 * @return this builder
	 */
	public ItemBuilder incrementAmount(int amount) {
		// Summed as a long so a large amount cannot overflow. 60 plus 10 with a max of 64 gives
		// 64.
		return setAmount(clampAmount((long) item.getAmount() + amount));
	}

	/**
	 * Take from the amount, down to 1
	 *
	 * @param amount Amount to take
	 * @return this builder
	 */
	public ItemBuilder decrementAmount(int amount) {
		// 3 minus 5 gives -2, which is kept at 1; this never empties a stack.
		return setAmount(clampAmount((long) item.getAmount() - amount));
	}

	/**
	 * Hide or show the enchantments
	 *
	 * @param hide true to hide them
	 * @return this builder
	 */
	public ItemBuilder hideEnchants(boolean hide) {
		return meta(meta -> {
			if (hide) meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			else meta.removeItemFlags(ItemFlag.HIDE_ENCHANTS);
		});
	}

	/**
	 * Add an enchantment; any level and any item are allowed
	 *
	 * @param enchantment Enchantment
	 * @param level Level
	 * @return this builder
	 */
	public ItemBuilder addEnchantment(Enchantment enchantment, int level) {
		return meta(meta -> meta.addEnchant(enchantment, level, true));
	}

	/**
	 * Amount kept from 1 to the max stack size
	 */
	private int clampAmount(long amount) {
		// At least 1, so a max stack size of 0 or less still allows one item.
		final int max = Math.max(1, item.getMaxStackSize());
		return (int) Math.max(1, Math.min(max, amount));
	}

	/**
	 * Change the stack's meta and apply it; items without meta (AIR) are left alone
	 */
	private ItemBuilder meta(Consumer<ItemMeta> change) {
		final ItemMeta meta = item.getItemMeta();
		if (meta != null) {
			change.accept(meta);
			// getItemMeta gives a copy, so the change counts only once the meta is set back.
			item.setItemMeta(meta);
		}
		return this;
	}
}
