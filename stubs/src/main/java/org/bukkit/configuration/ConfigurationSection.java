// Stand-in for Bukkit's org.bukkit.configuration.ConfigurationSection (an interface in Bukkit, a class here):
// a tree of values addressed by dotted paths, falling back to the root's defaults.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.inventory.ItemStack;

public class ConfigurationSection {
	/**
	 * Fixed here; in Bukkit the root's options set the separator.
	 */
	private static final char SEPARATOR = '.';

	private final Map<String, Object> map = new LinkedHashMap<>();
	/** The root of the tree this section belongs to (itself for a root). */
	private final ConfigurationSection root;
	/** Full path from the root, "" for the root. */
	private final String fullPath;
	/** Defaults consulted when a value is missing; only used on a root (see FileConfiguration). */
	protected ConfigurationSection defaults;

	/** Creates an empty root section. */
	public ConfigurationSection() {
		this.root = this;
		this.fullPath = "";
	}

	private ConfigurationSection(ConfigurationSection parent, String key) {
		this.root = parent.root;
		this.fullPath = parent.fullPath.isEmpty() ? key : parent.fullPath + SEPARATOR + key;
	}

	/** Own keys in insertion order; deep gives the dotted paths of every descendant too. */
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		collectKeys(keys, "", deep);
		return keys;
	}

	private void collectKeys(Set<String> keys, String prefix, boolean deep) {
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			String path = prefix + entry.getKey();
			keys.add(path);
			if (deep && entry.getValue() instanceof ConfigurationSection) {
				((ConfigurationSection) entry.getValue()).collectKeys(keys, path + SEPARATOR, true);
			}
		}
	}

	/**
	 * Stand-in helper (Bukkit has it too): own keys and values in insertion order, nested sections
	 * as ConfigurationSection objects; deep adds every descendant under its dotted path.
	 */
	public Map<String, Object> getValues(boolean deep) {
		Map<String, Object> values = new LinkedHashMap<>();
		collectValues(values, "", deep);
		return values;
	}

	private void collectValues(Map<String, Object> values, String prefix, boolean deep) {
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			String path = prefix + entry.getKey();
			values.put(path, entry.getValue());
			if (deep && entry.getValue() instanceof ConfigurationSection) {
				((ConfigurationSection) entry.getValue()).collectValues(values, path + SEPARATOR, true);
			}
		}
	}

	/** True when the path has a value of its own or in the defaults. */
	public boolean contains(String path) {
		return get(path) != null;
	}

	/** The value at the path, else the default value, else null. */
	public Object get(String path) {
		Object own = getOwn(path);
		return own != null ? own : getDefault(path);
	}

	/** The value at the path, else def (the defaults are not consulted). */
	public Object get(String path, Object def) {
		Object own = getOwn(path);
		return own != null ? own : def;
	}

	private Object getOwn(String path) {
		if (path.isEmpty()) {
			return this;
		}
		ConfigurationSection section = this;
		int start = 0;
		int dot;
		while ((dot = path.indexOf(SEPARATOR, start)) != -1) {
			Object child = section.map.get(path.substring(start, dot));
			if (!(child instanceof ConfigurationSection)) {
				return null;
			}
			section = (ConfigurationSection) child;
			start = dot + 1;
		}
		return section.map.get(path.substring(start));
	}

	private Object getDefault(String path) {
		ConfigurationSection defs = root.defaults;
		if (defs == null || path.isEmpty()) {
			return null;
		}
		return defs.get(fullPath.isEmpty() ? path : fullPath + SEPARATOR + path);
	}

	/**
	 * Sets the value at the path, creating parent sections (replacing non-section values on the way).
	 * Null removes the value; a Map (or a section) is stored as a new section built from it.
	 */
	public void set(String path, Object value) {
		// An empty path stores under the key ""; Bukkit rejects it with IllegalArgumentException.
		int dot = path.lastIndexOf(SEPARATOR);
		String key = path.substring(dot + 1);
		ConfigurationSection section = dot == -1 ? this : sectionFor(path.substring(0, dot), value != null);
		if (section == null) {
			return;
		}
		if (value == null) {
			section.map.remove(key);
		} else if (value instanceof Map || value instanceof ConfigurationSection) {
			// Unlike Bukkit, which stores a Map or section as it is, both are copied into a new
			// section.
			Map<?, ?> source = value instanceof Map ? new LinkedHashMap<>((Map<?, ?>) value)
					: ((ConfigurationSection) value).getValues(false);
			ConfigurationSection child = new ConfigurationSection(section, key);
			section.map.put(key, child);
			for (Map.Entry<?, ?> entry : source.entrySet()) {
				child.set(String.valueOf(entry.getKey()), entry.getValue());
			}
		} else {
			section.map.put(key, value);
		}
	}

	/** The own section at the path; with create, missing or non-section steps become new sections. */
	private ConfigurationSection sectionFor(String path, boolean create) {
		ConfigurationSection section = this;
		for (String key : path.split("\\.", -1)) {
			Object child = section.map.get(key);
			if (!(child instanceof ConfigurationSection)) {
				if (!create) {
					return null;
				}
				child = new ConfigurationSection(section, key);
				section.map.put(key, child);
			}
			section = (ConfigurationSection) child;
		}
		return section;
	}

	/** The value's toString, or null when missing. */
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/** The value as an int when it is a number, else the default's, else 0. */
	public int getInt(String path) {
		Object value = numberOrDefault(path);
		return value == null ? 0 : ((Number) value).intValue();
	}

	/** The value as a double when it is a number, else the default's, else 0. */
	public double getDouble(String path) {
		Object value = numberOrDefault(path);
		return value == null ? 0 : ((Number) value).doubleValue();
	}

	private Object numberOrDefault(String path) {
		Object value = getOwn(path);
		if (value instanceof Number) {
			return value;
		}
		value = getDefault(path);
		return value instanceof Number ? value : null;
	}

	/** The value when it is a Boolean, else the default's, else false. */
	public boolean getBoolean(String path) {
		Object value = getOwn(path);
		if (!(value instanceof Boolean)) {
			value = getDefault(path);
		}
		return value instanceof Boolean && (Boolean) value;
	}

	/** A new list of the elements' toString, nulls skipped; empty when missing or not a list. */
	public List<String> getStringList(String path) {
		Object value = get(path);
		List<String> result = new ArrayList<>();
		// Unlike Bukkit, which keeps only strings and primitive wrappers, any non-null element is
		// converted.
		if (value instanceof List) {
			for (Object element : (List<?>) value) {
				if (element != null) {
					result.add(element.toString());
				}
			}
		}
		return result;
	}

	/** The value when it is an ItemStack, else null. */
	public ItemStack getItemStack(String path) {
		Object value = get(path);
		return value instanceof ItemStack ? (ItemStack) value : null;
	}

	/**
	 * The section at the path, or null when the value is not a section. When only the defaults have a
	 * section there, an empty own section is created (as Bukkit does) so reads fall through to them.
	 */
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path, null);
		if (value != null) {
			return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
		}
		return getDefault(path) instanceof ConfigurationSection ? createSection(path) : null;
	}

	public boolean isConfigurationSection(String path) {
		return get(path) instanceof ConfigurationSection;
	}

	/** Replaces whatever is at the path with a new empty section, creating parents; returns it. */
	public ConfigurationSection createSection(String path) {
		// An empty path makes a section under the key ""; Bukkit rejects it.
		int dot = path.lastIndexOf(SEPARATOR);
		String key = path.substring(dot + 1);
		ConfigurationSection parent = dot == -1 ? this : sectionFor(path.substring(0, dot), true);
		ConfigurationSection child = new ConfigurationSection(parent, key);
		parent.map.put(key, child);
		return child;
	}

	/** Stand-in helper for loading: removes every value of this section. */
	protected void clearValues() {
		map.clear();
	}
}
