/*
 * Holds the shop's main colour as a shared static Colour, parsed from a hex string.
 */
package com.telvador.EpicShop;

import com.telvador.EpicShop.base.visual.Colour;

public class ColourPalette {
    public static Colour MAIN = Colour.from("#FFFF00");
}
