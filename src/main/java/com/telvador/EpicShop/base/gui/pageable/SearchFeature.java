package com.telvador.EpicShop.base.gui.pageable;

/**
 * Decides which objects of a {@link PageableGUI} a search text finds.
 *
 * @param <T> the objects searched
 */
public interface SearchFeature<T> {

	/**
	 * @param object the object
	 * @param search the search text
	 * @return if the object matches the search
	 */
	boolean matches(T object, String search);
}
