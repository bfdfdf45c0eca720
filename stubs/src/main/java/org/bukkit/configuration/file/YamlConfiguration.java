// Stand-in for Bukkit's org.bukkit.configuration.file.YamlConfiguration: a FileConfiguration read and
// written as YAML through SnakeYAML, with ItemStacks in Bukkit's serialized form.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.representer.Representer;

/**
 * Converts the section tree to plain nested maps and lists for SnakeYAML when saving, and back
 * into sections when loading, recognising only ItemStack by its "==" key; Bukkit's
 * YamlConfiguration does this for every registered ConfigurationSerializable type and fails on an
 * unknown type, where this stub keeps such a map as an ordinary section.
 */
public class YamlConfiguration extends FileConfiguration {
	private static final String ITEM_STACK_TYPE = "org.bukkit.inventory.ItemStack";

	private final Yaml yaml;

	public YamlConfiguration() {
		DumperOptions dumperOptions = new DumperOptions();
		dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		dumperOptions.setIndent(2);
		LoaderOptions loaderOptions = new LoaderOptions();
		loaderOptions.setCodePointLimit(Integer.MAX_VALUE);
		loaderOptions.setMaxAliasesForCollections(Integer.MAX_VALUE);
		yaml = new Yaml(new SafeConstructor(loaderOptions), new Representer(dumperOptions), dumperOptions,
				loaderOptions);
	}

	@Override
	public String saveToString() {
		Map<String, Object> values = toPlainMap(this);
		if (values.isEmpty()) {
			return "";
		}
		return yaml.dump(values);
	}

	/** A section as nested plain maps, ItemStacks as their serialize() form. */
	private static Map<String, Object> toPlainMap(ConfigurationSection section) {
		Map<String, Object> out = new LinkedHashMap<>();
		for (Map.Entry<String, Object> entry : section.getValues(false).entrySet()) {
			out.put(entry.getKey(), toPlain(entry.getValue()));
		}
		return out;
	}

	private static Object toPlain(Object value) {
		if (value instanceof ConfigurationSection) {
			return toPlainMap((ConfigurationSection) value);
		}
		if (value instanceof ItemStack) {
			return ((ItemStack) value).serialize();
		}
		if (value instanceof List) {
			List<Object> out = new ArrayList<>();
			for (Object element : (List<?>) value) {
				out.add(toPlain(element));
			}
			return out;
		}
		if (value instanceof Map) {
			Map<String, Object> out = new LinkedHashMap<>();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				out.put(String.valueOf(entry.getKey()), toPlain(entry.getValue()));
			}
			return out;
		}
		return value;
	}

	@Override
	public void loadFromString(String contents) throws InvalidConfigurationException {
		Object loaded;
		try {
			loaded = yaml.load(contents);
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(e);
		}
		if (loaded != null && !(loaded instanceof Map)) {
			throw new InvalidConfigurationException("Top level is not a Map.");
		}
		clearValues();
		if (loaded != null) {
			try {
				fill(this, (Map<?, ?>) loaded);
			} catch (IllegalArgumentException e) {
				clearValues();
				throw new InvalidConfigurationException("Could not deserialize object", e);
			}
		}
	}

	/** Copies loaded YAML into a section: ItemStack maps become ItemStacks, other maps sections. */
	private static void fill(ConfigurationSection section, Map<?, ?> values) {
		for (Map.Entry<?, ?> entry : values.entrySet()) {
			String key = String.valueOf(entry.getKey());
			Object value = entry.getValue();
			if (value instanceof Map && !isItemStack((Map<?, ?>) value)) {
				fill(section.createSection(key), (Map<?, ?>) value);
			} else {
				section.set(key, fromPlain(value));
			}
		}
	}

	private static Object fromPlain(Object value) {
		if (value instanceof Map) {
			Map<String, Object> map = new LinkedHashMap<>();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				map.put(String.valueOf(entry.getKey()), entry.getValue());
			}
			if (isItemStack(map)) {
				return ItemStack.deserialize(map);
			}
			for (Map.Entry<String, Object> entry : map.entrySet()) {
				entry.setValue(fromPlain(entry.getValue()));
			}
			return map;
		}
		if (value instanceof List) {
			List<Object> out = new ArrayList<>();
			for (Object element : (List<?>) value) {
				out.add(fromPlain(element));
			}
			return out;
		}
		return value;
	}

	private static boolean isItemStack(Map<?, ?> map) {
		return ITEM_STACK_TYPE.equals(map.get("=="));
	}

	/**
	 * Loads a file; a missing file gives an empty configuration, and one that cannot be read or parsed
	 * prints the error to System.err and gives an empty one.
	 */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (!file.exists()) {
			return config;
		}
		try {
			config.load(file);
		} catch (IOException | InvalidConfigurationException e) {
			System.err.println("Cannot load " + file + ": " + e);
		}
		return config;
	}

	/** Loads from a reader; errors are printed to System.err and give an empty configuration. */
	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(reader);
		} catch (IOException | InvalidConfigurationException e) {
			System.err.println("Cannot load configuration from stream: " + e);
		}
		return config;
	}
}
