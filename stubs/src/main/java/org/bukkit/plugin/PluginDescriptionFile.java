// Stand-in for Bukkit's org.bukkit.plugin.PluginDescriptionFile: the contents of a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;

public final class PluginDescriptionFile {
	private static final Pattern VALID_NAME = Pattern.compile("^[A-Za-z0-9 _.-]+$");

	private String name;
	private String version;
	private String main;
	private String description;
	private String apiVersion;
	private List<String> depend = new ArrayList<>();
	private List<String> softDepend = new ArrayList<>();
	private Map<String, Map<String, Object>> commands = new LinkedHashMap<>();

	/** Reads a plugin.yml; name, version and main are required. The stream is not closed. */
	public PluginDescriptionFile(InputStream stream) throws InvalidDescriptionException {
		if (stream == null) {
			throw new InvalidDescriptionException("plugin.yml stream is null");
		}
		Object loaded;
		try {
			loaded = new Yaml(new SafeConstructor(new LoaderOptions())).load(stream);
		} catch (YAMLException e) {
			throw new InvalidDescriptionException(e, "plugin.yml is not valid YAML");
		}
		if (!(loaded instanceof Map)) {
			throw new InvalidDescriptionException("plugin.yml is not a map");
		}
		loadMap((Map<?, ?>) loaded);
	}

	public PluginDescriptionFile(String name, String version, String mainClass) {
		if (name == null || !VALID_NAME.matcher(name).matches()) {
			throw new IllegalArgumentException("name '" + name + "' contains invalid characters.");
		}
		this.name = name.replace(' ', '_');
		this.version = version;
		this.main = mainClass;
	}

	private void loadMap(Map<?, ?> map) throws InvalidDescriptionException {
		Object rawName = map.get("name");
		if (rawName == null) {
			throw new InvalidDescriptionException("name is not defined");
		}
		if (!VALID_NAME.matcher(rawName.toString()).matches()) {
			throw new InvalidDescriptionException("name '" + rawName + "' contains invalid characters.");
		}
		name = rawName.toString().replace(' ', '_');

		Object rawVersion = map.get("version");
		if (rawVersion == null) {
			throw new InvalidDescriptionException("version is not defined");
		}
		version = rawVersion.toString();

		Object rawMain = map.get("main");
		if (rawMain == null) {
			throw new InvalidDescriptionException("main is not defined");
		}
		main = rawMain.toString();

		Object rawDescription = map.get("description");
		description = rawDescription == null ? null : rawDescription.toString();
		Object rawApiVersion = map.get("api-version");
		apiVersion = rawApiVersion == null ? null : rawApiVersion.toString();

		depend = nameList(map.get("depend"), "depend");
		softDepend = nameList(map.get("softdepend"), "softdepend");

		Object rawCommands = map.get("commands");
		if (rawCommands != null) {
			if (!(rawCommands instanceof Map)) {
				throw new InvalidDescriptionException("commands are of wrong type");
			}
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) rawCommands).entrySet()) {
				Map<String, Object> properties = new LinkedHashMap<>();
				if (entry.getValue() instanceof Map) {
					for (Map.Entry<?, ?> property : ((Map<?, ?>) entry.getValue()).entrySet()) {
						properties.put(String.valueOf(property.getKey()), property.getValue());
					}
				} else if (entry.getValue() != null) {
					throw new InvalidDescriptionException("command '" + entry.getKey() + "' is of wrong type");
				}
				commands.put(String.valueOf(entry.getKey()), properties);
			}
		}
	}

	private static List<String> nameList(Object raw, String key) throws InvalidDescriptionException {
		List<String> names = new ArrayList<>();
		if (raw == null) {
			return names;
		}
		if (!(raw instanceof Iterable)) {
			throw new InvalidDescriptionException(key + " is of wrong type");
		}
		for (Object element : (Iterable<?>) raw) {
			if (element == null) {
				throw new InvalidDescriptionException("invalid " + key + " entry: null");
			}
			names.add(element.toString().replace(' ', '_'));
		}
		return names;
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getMain() {
		return main;
	}

	/** The description, or null when none is given. */
	public String getDescription() {
		return description;
	}

	/** The api-version, or null when none is given. */
	public String getAPIVersion() {
		return apiVersion;
	}

	/** Hard dependencies; an empty list when none. */
	public List<String> getDepend() {
		return Collections.unmodifiableList(depend);
	}

	/** Soft dependencies; an empty list when none. */
	public List<String> getSoftDepend() {
		return Collections.unmodifiableList(softDepend);
	}

	/** Command name to its properties (description, usage, aliases, permission, ...); empty when none. */
	public Map<String, Map<String, Object>> getCommands() {
		return Collections.unmodifiableMap(commands);
	}

	/** The name and version, e.g. "MyPlugin v1.0". */
	public String getFullName() {
		return name + " v" + version;
	}
}
