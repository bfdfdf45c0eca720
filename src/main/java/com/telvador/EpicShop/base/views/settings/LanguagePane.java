package com.telvador.EpicShop.base.views.settings;

import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.gui.Button;

import org.bukkit.entity.Player;

/**
 * The language setting.
 */
public class LanguagePane extends SettingsPane {

	/**
	 * @param player the player
	 * @param view the settings view
	 * @param plugin the plugin
	 */
	public LanguagePane(Player player, GeneralSettingsView view, EpicShop plugin) {
	}

	@Override
	public void construct(Button button) {
	}
}
