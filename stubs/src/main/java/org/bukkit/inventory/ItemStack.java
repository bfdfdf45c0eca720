// Stand-in for Bukkit's org.bukkit.inventory.ItemStack: a type, an amount and optional meta,
// with Bukkit's YAML (ConfigurationSerializable) form.
package org.bukkit.inventory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
	/** Data version written by 1.20.4 servers. */
	private static final int DATA_VERSION = 3700;

	private Material type;
	private int amount;
	private short durability;
	/** Null when the stack has no meta (or only an empty one). */
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	/** Changes the type; turning the stack into AIR drops its meta. */
	public void setType(Material type) {
		this.type = type;
		if (type.isAir()) {
			meta = null;
		}
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public int getMaxStackSize() {
		return type.getMaxStackSize();
	}

	@Deprecated
	public short getDurability() {
		// Only the "damage" value read by deserialize is returned here; Bukkit reads the damage
		// from the item's Damageable meta instead.
		return durability;
	}

	/** True when the stack carries a non-empty meta. */
	public boolean hasItemMeta() {
		return meta != null && !meta.isEmpty();
	}

	/** A copy of the meta (a new empty one when there is none); null for AIR. */
	public ItemMeta getItemMeta() {
		if (type.isAir()) {
			return null;
		}
		return meta == null ? new ItemMeta() : meta.clone();
	}

	/** Stores a copy of the meta; null or an empty meta clears it. False for AIR. */
	public boolean setItemMeta(ItemMeta itemMeta) {
		if (itemMeta == null) {
			meta = null;
			return true;
		}
		if (type.isAir()) {
			return false;
		}
		meta = itemMeta.isEmpty() ? null : itemMeta.clone();
		return true;
	}

	/** The enchantments from the meta; an empty map when none. */
	public Map<Enchantment, Integer> getEnchantments() {
		return meta == null ? new LinkedHashMap<>() : meta.getEnchants();
	}

	/** Same type, durability and meta (no meta equals an empty one); the amount is ignored. */
	public boolean isSimilar(ItemStack stack) {
		if (stack == null) {
			return false;
		}
		if (stack == this) {
			return true;
		}
		return type == stack.type
				&& durability == stack.durability
				&& Objects.equals(normalMeta(), stack.normalMeta());
	}

	private ItemMeta normalMeta() {
		return hasItemMeta() ? meta : null;
	}

	@Override
	public ItemStack clone() {
		try {
			ItemStack copy = (ItemStack) super.clone();
			copy.meta = meta == null ? null : meta.clone();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	/** The YAML form, as Bukkit's ConfigurationSerializable writes it. */
	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("==", "org.bukkit.inventory.ItemStack");
		// This stub always writes the fixed DATA_VERSION; Bukkit writes the running server's data
		// version.
		map.put("v", DATA_VERSION);
		map.put("type", type.name());
		if (amount != 1) {
			map.put("amount", amount);
		}
		if (durability != 0) {
			map.put("damage", durability);
		}
		if (hasItemMeta()) {
			map.put("meta", meta.serialize());
		}
		return map;
	}

	/** Reads back the form written by {@link #serialize()}; an unknown type throws, so the file loads empty. */
	public static ItemStack deserialize(Map<String, Object> args) {
		Object typeName = args.get("type");
		Material type = typeName == null ? null : Material.getMaterial(typeName.toString());
		if (type == null) {
			throw new IllegalArgumentException("Unknown material: " + typeName);
		}
		int amount = 1;
		if (args.get("amount") instanceof Number) {
			amount = ((Number) args.get("amount")).intValue();
		}
		ItemStack stack = new ItemStack(type, amount);
		if (args.get("damage") instanceof Number) {
			stack.durability = ((Number) args.get("damage")).shortValue();
		}
		Object meta = args.get("meta");
		if (meta instanceof Map) {
			stack.setItemMeta(ItemMeta.deserialize(stringKeys((Map<?, ?>) meta)));
		}
		return stack;
	}

	private static Map<String, Object> stringKeys(Map<?, ?> map) {
		Map<String, Object> out = new LinkedHashMap<>();
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			out.put(String.valueOf(entry.getKey()), entry.getValue());
		}
		return Collections.unmodifiableMap(out);
	}
}
