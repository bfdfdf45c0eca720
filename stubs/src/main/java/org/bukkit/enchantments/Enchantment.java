// Stand-in for Bukkit's org.bukkit.enchantments.Enchantment (abstract class in Bukkit):
// the few enchantments the plug-in uses, looked up by their legacy names.
package org.bukkit.enchantments;

import java.util.LinkedHashMap;
import java.util.Map;

public class Enchantment {
	private static final Map<String, Enchantment> BY_NAME = new LinkedHashMap<>();

	/** Luck of the Sea. */
	public static final Enchantment LUCK = new Enchantment("LUCK");

	private final String name;

	private Enchantment(String name) {
		this.name = name;
		BY_NAME.put(name, this);
	}

	public String getName() {
		return name;
	}

	/** The enchantment with this name, or null when there is none. */
	public static Enchantment getByName(String name) {
		return BY_NAME.get(name);
	}
}
