package com.telvador.EpicShop.base.views.settings;

import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.gui.GUI;
import com.telvador.EpicShop.base.gui.Model;
import com.telvador.EpicShop.base.translations.Term;
import com.telvador.EpicShop.base.utils.Utils;

import org.bukkit.entity.Player;

/**
 * A screen of {@link SettingsPane}s with a back button.
 */
public abstract class GeneralSettingsView extends GUI {

	private static final Term TITLE = Term.create("GeneralSettingsView.title", "Settings");

	/**
	 * @param player the player
	 * @param plugin the plugin
	 */
	public GeneralSettingsView(Player player, EpicShop plugin) {
		super(player, plugin);
	}

	/**
	 * @return the panes shown
	 */
	public abstract SettingsPane[] getPanes();

	/**
	 * Called by the back button.
	 */
	public abstract void onBack();

	@Override
	public String getCurrentTitle() {
		return TITLE.get();
	}

	@Override
	protected void construct(Model model) {
		// Four rows; the back button at 32 sits in the last one.
		model.setSlots(36);

		// The panes sit side by side, a slot apart, in the middle of the second row
		final SettingsPane[] panes = getPanes();
		for (int index = 0; index < panes.length; index++) {
			// Slot 14 - (n - 1) + 2i. One pane sits at 14; three sit at 12, 14 and 16. Four (11 to
			// 17) still fit in the row; five reach into the next.
			model.button(14 - (panes.length - 1) + index * 2, panes[index]::construct);
		}
		model.button(32, button -> Utils.BackButton(button, type -> onBack()));
	}
}
