package com.telvador.EpicShop.base.translations;

import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.visual.Colour;

/**
 * A translatable text with a key, a default and the colours of its parts. In the text,
 * {@code **...**} marks a span: outside the spans the text takes the first colour, the n-th span
 * the (n+1)-th colour (the last colour given when there are fewer).
 */
public final class Term {
	/** Marks the start and the end of a span */
	private static final String SPAN = "**";

	/** Key */
	private final String key;

	/** Default Text */
	private final String defaultText;

	/** Colours: the text's first, then one per span */
	private final Colour[] colours;

	private Term(String key, String defaultText, Colour[] colours) {
		this.key = key;
		this.defaultText = defaultText;
		this.colours = colours;
	}

	/**
	 * Create a Term; does not touch the plug-in, so it is safe in static initialisers
	 *
	 * @param key Dotted key, such as "Common.amount"
	 * @param text Default text, with {@code **...**} spans
	 * @param colours Colour of the text, then of each span; none for plain text
	 * @return Term
	 */
	public static Term create(String key, String text, Colour... colours) {
		return new Term(key, text, colours);
	}

	/**
	 * Get Key
	 *
	 * @return key
	 */
	public String getKey() {
		return key;
	}

	/**
	 * Get Default Text
	 *
	 * @return the text given, spans still marked
	 */
	public String getDefault() {
		return defaultText;
	}

	/**
	 * Get the coloured text
	 *
	 * @return text with each part's colour code before it and the span markers removed
	 */
	public String get() {
		final String text = getText();
		// With no colours nothing is coloured, but the markers are still removed so they never
		// show.
		if (colours.length == 0) return text.replace(SPAN, "");

		final StringBuilder out = new StringBuilder(text.length() + 16);
		int part = 0;
		int start = 0;
		// Empty parts are skipped but still counted, so spans stay paired. "**Click** to choose"
		// with GRAY, AQUA gives "" (part 0), "Click" in AQUA (part 1) and " to choose" in GRAY
		// (part 2). An odd number of markers leaves the last span open to the end.
		while (start <= text.length()) {
			int end = text.indexOf(SPAN, start);
			if (end < 0) end = text.length();
			if (end > start) {
				// Even parts lie outside the spans; part 2n-1 is the n-th span.
				final int colour = part % 2 == 0 ? 0 : Math.min((part + 1) / 2, colours.length - 1);
				out.append(colours[colour]).append(text, start, end);
			}
			part++;
			// After the last part, start is past the length, which ends the loop.
			start = end + SPAN.length();
		}
		return out.toString();
	}

	/**
	 * Text to colour
	 *
	 * @return the text of the plugin's language, else the default text
	 */
	private String getText() {
		final EpicShop plugin = EpicShop.get();
		// Until the plugin and its translation manager exist, the default text is used.
		if (plugin == null || plugin.getTranslationManager() == null) return defaultText;
		return plugin.getTranslationManager().getText(key, defaultText);
	}

	/**
	 * Coloured text, as {@link #get()}
	 *
	 * @return coloured text
	 */
	@Override
	public String toString() {
		return get();
	}
}
