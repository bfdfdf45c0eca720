package com.telvador.EpicShop.base.views.settings;

import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.gui.GUI;
import com.telvador.EpicShop.base.gui.Model;

import org.bukkit.entity.Player;

/**
 * A screen of {@link SettingsPane}s with a back button.
 */
public abstract class GeneralSettingsView extends GUI {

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
		return "Settings";
	}

	@Override
	protected void construct(Model model) {
	}
}
