// Stand-in for Bukkit's org.bukkit.inventory.meta.ItemMeta (an interface in Bukkit, a plain class here):
// an item's display name, lore, enchantments and hidden-tooltip flags.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta implements Cloneable {
	private String displayName;
	private List<String> lore;
	private LinkedHashMap<Enchantment, Integer> enchants = new LinkedHashMap<>();
	private EnumSet<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

	public boolean hasDisplayName() {
		return displayName != null;
	}

	/** The display name, or "" when there is none. */
	public String getDisplayName() {
		return displayName == null ? "" : displayName;
	}

	/** Sets the display name; null clears it. */
	public void setDisplayName(String name) {
		this.displayName = name;
	}

	public boolean hasLore() {
		return lore != null && !lore.isEmpty();
	}

	/** A copy of the lore, or null when there is none. */
	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	/** Stores a copy of the lore; null or an empty list clears it. */
	public void setLore(List<String> lore) {
		if (lore == null || lore.isEmpty()) {
			this.lore = null;
			return;
		}
		List<String> copy = new ArrayList<>(lore.size());
		for (String line : lore) {
			copy.add(line == null ? "" : line);
		}
		this.lore = copy;
	}

	/** A copy of the enchantments and their levels. */
	public Map<Enchantment, Integer> getEnchants() {
		return new LinkedHashMap<>(enchants);
	}

	/** Adds an enchantment at any level (ignoreLevelRestriction is not looked at); true when the meta changed. */
	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		Integer old = enchants.put(ench, level);
		return old == null || old != level;
	}

	public void addItemFlags(ItemFlag... itemFlags) {
		for (ItemFlag flag : itemFlags) {
			flags.add(flag);
		}
	}

	public void removeItemFlags(ItemFlag... itemFlags) {
		for (ItemFlag flag : itemFlags) {
			flags.remove(flag);
		}
	}

	/** Stand-in helper: true when nothing at all is set on this meta. */
	public boolean isEmpty() {
		return displayName == null && !hasLore() && enchants.isEmpty() && flags.isEmpty();
	}

	@Override
	public ItemMeta clone() {
		try {
			ItemMeta copy = (ItemMeta) super.clone();
			copy.lore = lore == null ? null : new ArrayList<>(lore);
			copy.enchants = new LinkedHashMap<>(enchants);
			copy.flags = EnumSet.copyOf(flags);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ItemMeta)) {
			return false;
		}
		ItemMeta other = (ItemMeta) obj;
		return Objects.equals(displayName, other.displayName)
				&& Objects.equals(hasLore() ? lore : null, other.hasLore() ? other.lore : null)
				&& enchants.equals(other.enchants)
				&& flags.equals(other.flags);
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore, enchants, flags);
	}

	/** The YAML form used inside a serialized ItemStack; unset parts are left out. */
	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("==", "ItemMeta");
		map.put("meta-type", "UNSPECIFIC");
		if (displayName != null) {
			map.put("display-name", displayName);
		}
		if (hasLore()) {
			map.put("lore", new ArrayList<>(lore));
		}
		if (!enchants.isEmpty()) {
			Map<String, Object> ench = new LinkedHashMap<>();
			for (Map.Entry<Enchantment, Integer> entry : enchants.entrySet()) {
				ench.put(entry.getKey().getName(), entry.getValue());
			}
			map.put("enchants", ench);
		}
		if (!flags.isEmpty()) {
			List<String> names = new ArrayList<>();
			for (ItemFlag flag : flags) {
				names.add(flag.name());
			}
			map.put("ItemFlags", names);
		}
		return map;
	}

	/** Reads back the form written by {@link #serialize()}; unknown enchantments and flags are skipped. */
	public static ItemMeta deserialize(Map<String, ?> args) {
		ItemMeta meta = new ItemMeta();
		Object name = args.get("display-name");
		if (name != null) {
			meta.setDisplayName(name.toString());
		}
		Object lore = args.get("lore");
		if (lore instanceof Collection) {
			List<String> lines = new ArrayList<>();
			for (Object line : (Collection<?>) lore) {
				lines.add(line == null ? "" : line.toString());
			}
			meta.setLore(lines);
		}
		Object ench = args.get("enchants");
		if (ench instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) ench).entrySet()) {
				Enchantment enchantment = Enchantment.getByName(String.valueOf(entry.getKey()));
				if (enchantment != null && entry.getValue() instanceof Number) {
					meta.addEnchant(enchantment, ((Number) entry.getValue()).intValue(), true);
				}
			}
		}
		Object flagList = args.get("ItemFlags");
		if (flagList instanceof Collection) {
			for (Object flag : (Collection<?>) flagList) {
				try {
					meta.addItemFlags(ItemFlag.valueOf(String.valueOf(flag)));
				} catch (IllegalArgumentException e) {
					// unknown flag: skipped
				}
			}
		}
		return meta;
	}
}
