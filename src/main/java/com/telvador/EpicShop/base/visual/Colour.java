package com.telvador.EpicShop.base.visual;

/**
 * An RGB colour that prints as its chat code: the legacy code for the chat colours of
 * {@link Colours}, otherwise Spigot's hex form.
 */
public class Colour {
	/** Section sign that starts every chat code. */
	private static final char CODE_CHAR = '\u00a7';

	/** Red, green and blue, 0 to 255 */
	private final int red, green, blue;

	/** Legacy code character, or 0 when the colour has none */
	private final char legacyCode;

	/**
	 * Colour without a legacy code
	 *
	 * @param red Red, 0 to 255
	 * @param green Green, 0 to 255
	 * @param blue Blue, 0 to 255
	 */
	Colour(int red, int green, int blue) {
		this(red, green, blue, (char) 0);
	}

	/**
	 * Colour with a legacy code, for the chat colours of {@link Colours}
	 *
	 * @param red Red, 0 to 255
	 * @param green Green, 0 to 255
	 * @param blue Blue, 0 to 255
	 * @param legacyCode Legacy code character, such as '7'
	 */
	Colour(int red, int green, int blue, char legacyCode) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.legacyCode = legacyCode;
	}

	/**
	 * Colour from a hex string
	 *
	 * @param hex "#RRGGBB" (the '#' may be left out)
	 * @return Colour
	 */
	public static Colour from(String hex) {
		// "#FFAA00" gives 255, 170, 0. Text that is not hex throws NumberFormatException.
		final int rgb = Integer.parseInt(hex.startsWith("#") ? hex.substring(1) : hex, 16);
		return new Colour((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF);
	}

	/** @return Red, 0 to 255 */
	public int getRed() {
		return red;
	}

	/** @return Green, 0 to 255 */
	public int getGreen() {
		return green;
	}

	/** @return Blue, 0 to 255 */
	public int getBlue() {
		return blue;
	}

	/**
	 * Colour part way between this one and another
	 *
	 * @param other Colour at the end
	 * @param fraction 0 gives this colour, 1 gives the other
	 * @return Colour between them
	 */
	Colour interpolate(Colour other, double fraction) {
		// The ends return the colours themselves, so a wave from a chat colour keeps its legacy
		// code on the first letter.
		if (fraction <= 0) return this;
		if (fraction >= 1) return other;
		// Rounded per channel: GRAY to WHITE at 0.5 gives 170 + 85 × 0.5 = 212.5, so 213. The
		// result has no legacy code and prints in hex.
		return new Colour(
				(int) Math.round(red + (other.red - red) * fraction),
				(int) Math.round(green + (other.green - green) * fraction),
				(int) Math.round(blue + (other.blue - blue) * fraction));
	}

	/**
	 * Chat code of this colour
	 *
	 * @return legacy code such as "§7", or the hex form "§x§r§r§g§g§b§b"
	 */
	@Override
	public String toString() {
		if (legacyCode != 0)
			return new String(new char[]{CODE_CHAR, legacyCode});

		// Padded to six digits; each channel must be 0 to 255 or it spills into the next. (255,
		// 170, 0) prints as §x§f§f§a§a§0§0.
		final String hex = String.format("%06x", (red << 16) | (green << 8) | blue);
		final StringBuilder code = new StringBuilder(14).append(CODE_CHAR).append('x');
		for (char digit : hex.toCharArray())
			code.append(CODE_CHAR).append(digit);
		return code.toString();
	}
}
