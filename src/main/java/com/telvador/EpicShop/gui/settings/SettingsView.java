/*
 * Supplies the general settings screen with its pane list, which holds just a LanguagePane built
 * from this view's player and the plugin returned by EpicShop.get(). Construction is handed
 * straight to GeneralSettingsView.
 */
package com.telvador.EpicShop.gui.settings;

import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.views.settings.GeneralSettingsView;
import com.telvador.EpicShop.base.views.settings.LanguagePane;
import com.telvador.EpicShop.base.views.settings.SettingsPane;

import org.bukkit.entity.Player;

public abstract class SettingsView extends GeneralSettingsView {

    public SettingsView(Player player, EpicShop plugin) {
        super(player, plugin);
    }

    @Override
    public SettingsPane[] getPanes() {
        return new SettingsPane[]{
                new LanguagePane(p, this, EpicShop.get()),
        };
    }
}
