package com.telvador.EpicShop.base.gui.pageable;

import com.telvador.EpicShop.ColourPalette;
import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.dialog.UserInput;
import com.telvador.EpicShop.base.gui.Button;
import com.telvador.EpicShop.base.gui.GUI;
import com.telvador.EpicShop.base.gui.Model;
import com.telvador.EpicShop.base.translations.Common;
import com.telvador.EpicShop.base.translations.Words;
import com.telvador.EpicShop.base.utils.Utils;
import com.telvador.EpicShop.base.utils.XMaterial;
import com.telvador.EpicShop.base.visual.Animation;
import com.telvador.EpicShop.base.visual.Colours;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * A {@link GUI} listing objects, a page at a time, with a search.
 * <p>
 * Slots 1 to 45 hold a page of objects; the bottom row holds the back button, the previous and
 * next page where there is one, and the search.
 *
 * @param <T> the objects listed
 */
public abstract class PageableGUI<T> extends GUI {

	/** Objects a page */
	private static final int PAGE_SIZE = 45;

	private final EpicShop plugin;

	/** Page shown, from 0 */
	private int page = 0;

	/** Search text, null when not searching */
	private String search = null;

	/**
	 * @param p the player the screen is for
	 * @param plugin the plugin
	 */
	public PageableGUI(Player p, EpicShop plugin) {
		super(p, plugin);
		// super already scheduled the first build, which runs from the next tick, after this field
		// is set.
		this.plugin = plugin;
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
		final List<T> found = new ArrayList<>();
		for (T object : getObjects()) {
			if (search == null || getSearch().matches(object, search)) found.add(object);
		}

		// Ceiling division, at least 1: 45 objects give 1 page, 46 give 2, none give 1 empty page.
		final int pages = Math.max(1, (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		// Pulls the page back when the list shrinks, as after a narrower search or removed
		// objects.
		page = Math.min(page, pages - 1);

		// With 46 objects, page 1 shows index 45 only.
		final List<T> shown = found.subList(page * PAGE_SIZE, Math.min(found.size(), (page + 1) * PAGE_SIZE));
		for (int index = 0; index < shown.size(); index++) {
			final T object = shown.get(index);
			// Page positions 0 to 44 go in slots 1 to 45.
			model.button(index + 1, button -> construct(button, object));
		}

		// Bottom row: back at 46, previous at 48, search at 50, next at 52; previous and next only
		// where that page exists.
		model.button(46, button -> Utils.BackButton(button, type -> onBack()));
		if (page > 0) model.button(48, this::PreviousButton);
		model.button(50, this::SearchButton);
		if (page < pages - 1) model.button(52, this::NextButton);
	}

	/**
	 * The button of the page before
	 *
	 * @param button Button to set
	 */
	public void PreviousButton(Button button) {
		button.material(XMaterial.PAPER)
				.name(Animation.wave(Words.PREVIOUS.get(), ColourPalette.MAIN, Colours.WHITE))
				.lore(Common.CLICK_VIEW.get());
		// The next build, one tick later, shows the new page.
		button.action(type -> page--);
	}

	/**
	 * The button of the page after
	 *
	 * @param button Button to set
	 */
	public void NextButton(Button button) {
		button.material(XMaterial.PAPER)
				.name(Animation.wave(Words.NEXT.get(), ColourPalette.MAIN, Colours.WHITE))
				.lore(Common.CLICK_VIEW.get());
		button.action(type -> page++);
	}

	/**
	 * The search button: asks for the text in chat, or clears the search when there is one
	 *
	 * @param button Button to set
	 */
	public void SearchButton(Button button) {
		button.material(XMaterial.COMPASS).name(Animation.wave(Words.SEARCH.get(), ColourPalette.MAIN, Colours.WHITE));
		if (search != null) {
			// A click clears the search and goes back to the first page.
			button.item().lore(Common.CURRENT.get().replace("%current%", search), Common.CLICK_REMOVE.get());
			button.action(type -> {
				search = null;
				page = 0;
			});
			return;
		}

		button.item().lore(Common.CLICK_SEARCH.get());
		// The input ends this view; both an answer and a cancel bring the list back with reopen.
		button.action(type -> new UserInput(p, plugin, Words.SEARCH.get(), Common.ENTER_VALUE.get()) {
			@Override
			public boolean onResult(String text) {
				// Taken as typed, even empty; the first page of the results shows.
				search = text;
				page = 0;
				PageableGUI.this.reopen();
				return true;
			}

			@Override
			public void onClose(Player player) {
				PageableGUI.this.reopen();
			}
		});
	}
}
