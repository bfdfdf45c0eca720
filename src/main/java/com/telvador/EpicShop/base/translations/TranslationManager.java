package com.telvador.EpicShop.base.translations;

import com.telvador.EpicShop.base.TelvadorPlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The texts of the plugin's language: languages/&lt;Language&gt;.yml in the plugin folder, a
 * {@link Term} key to its text. English is the defaults of the Terms and needs no file.
 */
public class TranslationManager {

	/** Language of the Terms' defaults */
	private static final String DEFAULT_LANGUAGE = "English";

	private final TelvadorPlugin<?> plugin;

	/** Language whose file is read, null until the first text is asked for */
	private String language;

	/** Texts of that language */
	private FileConfiguration texts;

	/**
	 * @param plugin the plugin whose language is read
	 */
	public TranslationManager(TelvadorPlugin<?> plugin) {
		this.plugin = plugin;
	}

	/**
	 * Get the text of a key in the configured language, reading its file when the language changed
	 *
	 * @param key Term key
	 * @param defaultText text when the language has none for the key
	 * @return text
	 */
	public String getText(String key, String defaultText) {
		// Read on every call, so a language set in the config takes effect on the next text
		// without a reload.
		final String wanted = plugin.getConfigHandler().getLanguage();
		// language starts null, so the first call always reads a file. A language with no file,
		// English included, gives no texts, and every key falls back to its default.
		if (!wanted.equals(language)) {
			language = wanted;
			texts = YamlConfiguration.loadConfiguration(new File(getFolder(), wanted + ".yml"));
		}
		final String text = texts.getString(key);
		return text == null ? defaultText : text;
	}

	/**
	 * Get the languages there are
	 *
	 * @return English, then the language of each file
	 */
	public List<String> getLanguages() {
		final List<String> languages = new ArrayList<>();
		languages.add(DEFAULT_LANGUAGE);
		final File[] files = getFolder().listFiles((folder, name) -> name.endsWith(".yml"));
		// listFiles gives null when the folder is missing or unreadable; then only English is
		// offered.
		if (files == null) return languages;
		// Sorted so the order the language button cycles through is the same on every call.
		Arrays.sort(files);
		for (File file : files) {
			final String name = file.getName().substring(0, file.getName().length() - ".yml".length());
			// A file named English.yml is not listed a second time.
			if (!languages.contains(name)) languages.add(name);
		}
		return languages;
	}

	private File getFolder() {
		return new File(plugin.getPluginFolder(), "languages");
	}
}
