package com.telvador.EpicShop.base.gui.pageable;

import com.telvador.EpicShop.base.visual.Text;

import java.util.Locale;

/**
 * A search over texts of each object: one of them, colours stripped, holds the search text, case
 * ignored.
 *
 * @param <T> the objects searched
 */
public abstract class BasicSearch<T> implements SearchFeature<T> {

	/**
	 * @param object the object
	 * @return the texts the search looks at
	 */
	public abstract String[] getSearchableText(T object);

	@Override
	public boolean matches(T object, String search) {
		// Locale.ROOT keeps lower-casing the same whatever the server's locale.
		String wanted = search.toLowerCase(Locale.ROOT);
		for (String text : getSearchableText(object)) {
			// Null texts are skipped; an empty search matches any object that has a text.
			if (text != null && Text.stripColor(text).toLowerCase(Locale.ROOT).contains(wanted)) {
				return true;
			}
		}
		return false;
	}
}
