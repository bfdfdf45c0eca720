package com.telvador.EpicShop.base.visual;

import org.bukkit.ChatColor;

/**
 * Colour effects for text.
 */
public final class Animation {

	private Animation() {
	}

	/**
	 * Colour text letter by letter from one colour to another. Colour codes already in the text
	 * are removed first; whitespace gets no code.
	 *
	 * @param text Text to colour
	 * @param from Colour of the first letter
	 * @param to Colour of the last letter
	 * @return coloured text
	 */
	public static String wave(String text, Colour from, Colour to) {
		final String plain = ChatColor.stripColor(text);
		// Nothing to colour, so null or empty is returned as it is.
		if (plain == null || plain.isEmpty()) return plain;

		// Counted by code point, so a character outside the BMP counts as one letter.
		final int letters = (int) plain.codePoints().filter(c -> !Character.isWhitespace(c)).count();
		final StringBuilder out = new StringBuilder(plain.length() * 15);
		int index = 0;
		for (int i = 0; i < plain.length(); ) {
			final int codePoint = plain.codePointAt(i);
			if (!Character.isWhitespace(codePoint)) {
				// The first letter gets from and the last gets to: three letters get 0, 0.5 and 1.
				// A single letter gets from.
				final double fraction = letters > 1 ? (double) index / (letters - 1) : 0;
				out.append(from.interpolate(to, fraction));
				index++;
			}
			out.appendCodePoint(codePoint);
			i += Character.charCount(codePoint);
		}
		return out.toString();
	}
}
