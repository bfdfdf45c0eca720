// Stand-in for Bukkit's org.bukkit.plugin.PluginDescriptionFile: the contents of a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public final class PluginDescriptionFile {
	private String name;
	private String version;
	private String main;
	private Map<String, Map<String, Object>> commands = new LinkedHashMap<>();

	/** Reads a plugin.yml; name, version and main are required. The stream is not closed. */
	public PluginDescriptionFile(InputStream stream) throws InvalidDescriptionException {
		Object loaded = new Yaml(new SafeConstructor(new LoaderOptions())).load(stream);
		loadMap((Map<?, ?>) loaded);
	}

	public PluginDescriptionFile(String name, String version, String mainClass) {
		this.name = name.replace(' ', '_');
		this.version = version;
		this.main = mainClass;
	}

	private void loadMap(Map<?, ?> map) {
		// A missing name, version or main gives a NullPointerException here, unlike Bukkit, which
		// throws InvalidDescriptionException.
		Object rawName = map.get("name");
		name = rawName.toString().replace(' ', '_');

		Object rawVersion = map.get("version");
		version = rawVersion.toString();

		Object rawMain = map.get("main");
		main = rawMain.toString();

		Object rawCommands = map.get("commands");
		if (rawCommands != null) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) rawCommands).entrySet()) {
				Map<String, Object> properties = new LinkedHashMap<>();
				if (entry.getValue() instanceof Map) {
					for (Map.Entry<?, ?> property : ((Map<?, ?>) entry.getValue()).entrySet()) {
						properties.put(String.valueOf(property.getKey()), property.getValue());
					}
				}
				commands.put(String.valueOf(entry.getKey()), properties);
			}
		}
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

	/** Command name to its properties (description, usage, aliases, permission, ...); empty when none. */
	public Map<String, Map<String, Object>> getCommands() {
		return Collections.unmodifiableMap(commands);
	}

	/** The name and version, e.g. "MyPlugin v1.0". */
	public String getFullName() {
		return name + " v" + version;
	}
}
