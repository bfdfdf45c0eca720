package com.telvador.EpicShop.base.visual;

/**
 * The Minecraft chat colours, which print as their legacy codes.
 */
public final class Colours {
	/** Gray, §7 */
	public static final Colour GRAY = new Colour(170, 170, 170, '7');
	/** Gold, §6 */
	public static final Colour GOLD = new Colour(255, 170, 0, '6');
	/** Aqua, §b */
	public static final Colour AQUA = new Colour(85, 255, 255, 'b');
	/** Dark aqua, §3 */
	public static final Colour DARK_AQUA = new Colour(0, 170, 170, '3');
	/** Yellow, §e */
	public static final Colour YELLOW = new Colour(255, 255, 85, 'e');
	/** Red, §c */
	public static final Colour RED = new Colour(255, 85, 85, 'c');
	/** Green, §a */
	public static final Colour GREEN = new Colour(85, 255, 85, 'a');
	/** White, §f */
	public static final Colour WHITE = new Colour(255, 255, 255, 'f');
	/** Dark green, §2 */
	public static final Colour DARK_GREEN = new Colour(0, 170, 0, '2');
	/** Dark red, §4 */
	public static final Colour DARK_RED = new Colour(170, 0, 0, '4');

	/**
	 * Not instantiated. The RGB values matter when a wave blends between colours; printed as they
	 * are, the legacy codes are used.
	 */
	private Colours() {
	}
}
