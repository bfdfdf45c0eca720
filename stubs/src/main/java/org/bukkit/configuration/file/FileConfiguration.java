// Stand-in for Bukkit's org.bukkit.configuration.file.FileConfiguration: a configuration root that is
// saved to and loaded from text files, with an optional defaults section.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;

public abstract class FileConfiguration extends ConfigurationSection {

	/** Writes {@link #saveToString()} to the file in UTF-8, creating parent folders. */
	public void save(File file) throws IOException {
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null) {
			Files.createDirectories(parent.toPath());
		}
		Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
	}

	/** Reads the file as UTF-8 and loads it, replacing the current values. */
	public void load(File file) throws IOException, InvalidConfigurationException {
		loadFromString(Files.readString(file.toPath(), StandardCharsets.UTF_8));
	}

	/** Reads everything from the reader and loads it, replacing the current values; closes the reader. */
	public void load(Reader reader) throws IOException, InvalidConfigurationException {
		StringWriter text = new StringWriter();
		try (Reader in = reader) {
			in.transferTo(text);
		}
		loadFromString(text.toString());
	}

	public abstract String saveToString();

	/** Clears this configuration, then loads the given text into it. */
	public abstract void loadFromString(String contents) throws InvalidConfigurationException;

	/** Sets the section consulted when a value is missing (null for none). */
	public void setDefaults(ConfigurationSection defaults) {
		this.defaults = defaults;
	}
}
