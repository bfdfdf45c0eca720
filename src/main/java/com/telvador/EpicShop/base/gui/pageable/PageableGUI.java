package com.telvador.EpicShop.base.gui.pageable;

import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.gui.Button;
import com.telvador.EpicShop.base.gui.GUI;
import com.telvador.EpicShop.base.gui.Model;

import org.bukkit.entity.Player;

/**
 * A {@link GUI} listing objects, a page at a time, with a search.
 *
 * @param <T> the objects listed
 */
public abstract class PageableGUI<T> extends GUI {

	/**
	 * @param p the player the screen is for
	 * @param plugin the plugin
	 */
	public PageableGUI(Player p, EpicShop plugin) {
		super(p, plugin);
	}

	/**
	 * @return the title of the list
	 */
	public abstract String getTitle();

	/**
	 * @return every object listed
	 */
	public abstract T[] getObjects();

	/**
	 * Makes the button of one object.
	 *
	 * @param button the button
	 * @param object the object
	 */
	public abstract void construct(Button button, T object);

	/**
	 * @return how the search finds objects
	 */
	public abstract SearchFeature<T> getSearch();

	/**
	 * Called by the back button.
	 */
	public abstract void onBack();

	@Override
	public String getCurrentTitle() {
		return getTitle();
	}

	@Override
	protected void construct(Model model) {
	}
}
