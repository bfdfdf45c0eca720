// Stand-in for Bukkit's org.bukkit.enchantments.Enchantment (abstract class in Bukkit):
// the few enchantments the plug-in uses, looked up by their legacy names.
package org.bukkit.enchantments;

import java.util.LinkedHashMap;
import java.util.Map;

public class Enchantment {
	private static final Map<String, Enchantment> BY_NAME = new LinkedHashMap<>();

	/** Luck of the Sea. */
	public static final Enchantment LUCK = new Enchantment("LUCK", 3);
	/** Unbreaking. */
	public static final Enchantment DURABILITY = new Enchantment("DURABILITY", 3);
	/** Sharpness. */
	public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL", 5);
	/** Efficiency. */
	public static final Enchantment DIG_SPEED = new Enchantment("DIG_SPEED", 5);
	/** Fortune. */
	public static final Enchantment LOOT_BONUS_BLOCKS = new Enchantment("LOOT_BONUS_BLOCKS", 3);
	public static final Enchantment MENDING = new Enchantment("MENDING", 1);

	private final String name;
	private final int maxLevel;

	private Enchantment(String name, int maxLevel) {
		this.name = name;
		this.maxLevel = maxLevel;
		BY_NAME.put(name, this);
	}

	public String getName() {
		return name;
	}

	/** The lowest normal level (always 1 here). */
	public int getStartLevel() {
		return 1;
	}

	/** The highest level reachable without ignoring level restrictions. */
	public int getMaxLevel() {
		return maxLevel;
	}

	/** The enchantment with this name, or null when there is none. */
	public static Enchantment getByName(String name) {
		return name == null ? null : BY_NAME.get(name);
	}

	@Override
	public String toString() {
		return name;
	}
}
