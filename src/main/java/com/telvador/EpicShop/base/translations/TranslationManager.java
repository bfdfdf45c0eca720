package com.telvador.EpicShop.base.translations;

import com.telvador.EpicShop.base.TelvadorPlugin;

/**
 * The texts of the plugin's language.
 */
public class TranslationManager {

	private final TelvadorPlugin<?> plugin;

	/**
	 * @param plugin the plugin whose language is read
	 */
	public TranslationManager(TelvadorPlugin<?> plugin) {
		this.plugin = plugin;
	}
}
