package com.telvador.EpicShop.base.utils;

import com.telvador.EpicShop.ColourPalette;
import com.telvador.EpicShop.base.gui.Action;
import com.telvador.EpicShop.base.gui.Button;
import com.telvador.EpicShop.base.translations.Term;
import com.telvador.EpicShop.base.visual.Animation;
import com.telvador.EpicShop.base.visual.Colours;

import java.util.Locale;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * General helpers for items, names, buttons and commands.
 */
public final class Utils {
	/** Placeholder for the player's name in item commands */
	private static final String PLAYER_PLACEHOLDER = "%player%";

	/**
	 * Term.create does not touch the plug-in, so these can be made while the class loads; the text
	 * is looked up at each get.
	 */
	private static final Term BACK = Term.create("Utils.back.name", "Back");
	private static final Term BACK_LORE = Term.create("Utils.back.lore", "**Click** to go back", Colours.GRAY, Colours.AQUA);

	private Utils() {
	}

	/**
	 * Whether a stack holds nothing
	 *
	 * @param item ItemStack
	 * @return true when null, AIR or an amount below 1
	 */
	public static boolean isEmpty(ItemStack item) {
		return item == null || item.getType() == Material.AIR || item.getAmount() < 1;
	}

	/**
	 * Whether a builder holds nothing
	 *
	 * @param item ItemBuilder
	 * @return true when null or its stack is empty
	 */
	public static boolean isEmpty(ItemBuilder item) {
		return item == null || isEmpty(item.get());
	}

	/**
	 * Readable name of an enum constant: ENDER_CHEST gives "Ender Chest"
	 *
	 * @param value Enum constant
	 * @return readable name
	 */
	public static String getEnumName(Enum<?> value) {
		final StringBuilder name = new StringBuilder();
		for (String word : value.name().split("_")) {
			// Leading, trailing or doubled underscores give empty words; skipping them avoids
			// extra spaces.
			if (word.isEmpty()) continue;
			if (name.length() > 0) name.append(' ');
			// Locale.ROOT keeps lower-casing the same whatever the server's locale.
			name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1).toLowerCase(Locale.ROOT));
		}
		return name.toString();
	}

	/**
	 * Split a camel case word: "EpicShop" gives "Epic", "Shop"
	 *
	 * @param string Camel case word
	 * @return its words
	 */
	public static String[] splitCamelCase(String string) {
		// Splits after a lower-case letter or digit that comes before a capital. It also splits
		// before the last capital of a run that is followed by lower case. "HTMLPage" gives
		// "HTML", "Page"; "Item2Shop" gives "Item2", "Shop".
		return string.split("(?<=[a-z0-9])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])");
	}

	/**
	 * Make a button the back button
	 *
	 * @param button Button to set
	 * @param action What going back does
	 */
	public static void BackButton(Button button, Action action) {
		button.material(XMaterial.ARROW)
				.name(Animation.wave(BACK.get(), ColourPalette.MAIN, Colours.WHITE))
				.lore(BACK_LORE.get());
		button.action(action);
	}

	/**
	 * Whether a command holds the player placeholder
	 *
	 * @param command Command
	 * @return true when it holds "%player%"
	 */
	public static boolean containsPlayerPlaceholder(String command) {
		return command != null && command.contains(PLAYER_PLACEHOLDER);
	}

	/**
	 * Put a player's name into a command
	 *
	 * @param command Command
	 * @param name Player name
	 * @return the command with every "%player%" replaced by the name
	 */
	public static String replacePlayerSelector(String command, String name) {
		// A plain text replacement, not a pattern; command must not be null.
		return command.replace(PLAYER_PLACEHOLDER, name);
	}
}
