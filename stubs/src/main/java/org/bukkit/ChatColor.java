// Stand-in for Bukkit's org.bukkit.ChatColor: legacy section-sign colour and format codes.
package org.bukkit;

/**
 * Colours only: unlike Bukkit, there are no constants for the format codes, though isCode accepts
 * them.
 */
public enum ChatColor {
	BLACK('0'),
	DARK_BLUE('1'),
	DARK_GREEN('2'),
	DARK_AQUA('3'),
	DARK_RED('4'),
	DARK_PURPLE('5'),
	GOLD('6'),
	GRAY('7'),
	DARK_GRAY('8'),
	BLUE('9'),
	GREEN('a'),
	AQUA('b'),
	RED('c'),
	LIGHT_PURPLE('d'),
	YELLOW('e'),
	WHITE('f');

	public static final char COLOR_CHAR = '\u00A7';

	/** Every character that may follow a colour character, lower case. */
	private static final String CODES = "0123456789abcdefklmnorx";

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return new String(new char[] {COLOR_CHAR, code});
	}

	private static boolean isCode(char c) {
		return CODES.indexOf(Character.toLowerCase(c)) >= 0;
	}

	/** Replaces altColorChar followed by a valid code with COLOR_CHAR and the code in lower case. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] chars = textToTranslate.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			if (chars[i] == altColorChar && isCode(chars[i + 1])) {
				chars[i] = COLOR_CHAR;
				chars[i + 1] = Character.toLowerCase(chars[i + 1]);
			}
		}
		return new String(chars);
	}

	/** Removes every COLOR_CHAR followed by a valid code; null gives null. */
	public static String stripColor(String input) {
		if (input == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(input.length());
		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			if (c == COLOR_CHAR && i + 1 < input.length() && isCode(input.charAt(i + 1))) {
				i++;
				continue;
			}
			out.append(c);
		}
		return out.toString();
	}
}
