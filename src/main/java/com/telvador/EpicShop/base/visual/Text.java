package com.telvador.EpicShop.base.visual;

import org.bukkit.ChatColor;

/**
 * Chat text helpers.
 */
public final class Text {

	private Text() {
	}

	/**
	 * Translate '&' colour codes into chat codes
	 *
	 * @param string Text with '&' codes, may be null
	 * @return translated text, or null for null
	 */
	public static String color(String string) {
		// null is returned before translateAlternateColorCodes sees it.
		if (string == null) return null;
		// Only '&' followed by a colour or format code character is changed; every other '&'
		// stays.
		return ChatColor.translateAlternateColorCodes('&', string);
	}

	/**
	 * Remove chat colour codes
	 *
	 * @param string Coloured text, may be null
	 * @return text without colour codes, or null for null
	 */
	public static String stripColor(String string) {
		return ChatColor.stripColor(string);
	}
}
