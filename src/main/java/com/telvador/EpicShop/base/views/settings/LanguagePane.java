package com.telvador.EpicShop.base.views.settings;

import com.telvador.EpicShop.ColourPalette;
import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.gui.Button;
import com.telvador.EpicShop.base.translations.Common;
import com.telvador.EpicShop.base.translations.Term;
import com.telvador.EpicShop.base.utils.XMaterial;
import com.telvador.EpicShop.base.visual.Animation;
import com.telvador.EpicShop.base.visual.Colours;

import java.util.List;

import org.bukkit.entity.Player;

/**
 * The language setting: names the current language and those there are; a click takes the next.
 */
public class LanguagePane extends SettingsPane {

	private static final Term NAME = Term.create("LanguagePane.name", "Language");
	private static final Term LANGUAGES = Term.create("LanguagePane.languages", "Languages:", Colours.GRAY);

	private final EpicShop plugin;

	/**
	 * @param player the player
	 * @param view the settings view
	 * @param plugin the plugin
	 */
	public LanguagePane(Player player, GeneralSettingsView view, EpicShop plugin) {
		// The player and view are not kept; only the plugin is used.
		this.plugin = plugin;
	}

	@Override
	public void construct(Button button) {
		// Read each time the button is drawn, so a language file added later appears without a
		// restart.
		final List<String> languages = plugin.getTranslationManager().getLanguages();
		final String current = plugin.getConfigHandler().getLanguage();

		button.material(XMaterial.BOOK)
				.name(Animation.wave(NAME.get(), ColourPalette.MAIN, Colours.WHITE))
				.lore(Common.CLICK_SWITCH.get(), "", Common.CURRENT.get().replace("%current%", current), "", LANGUAGES.get());
		for (String language : languages) {
			button.item().appendLore((language.equals(current) ? Colours.GREEN : Colours.GRAY) + language);
		}

		// The next language after the current one, back to the first after the last
		button.action(type -> {
			// A language not in the list gives index -1, and so English. With English, French,
			// German and German current: (2 + 1) % 3 = 0, English.
			plugin.getConfigHandler().setLanguage(languages.get((languages.indexOf(current) + 1) % languages.size()));
			// Saved so it survives a restart; the next text asked for reads the new language's
			// file.
			plugin.getConfigHandler().save();
		});
	}
}
