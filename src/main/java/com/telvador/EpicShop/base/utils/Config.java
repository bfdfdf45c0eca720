package com.telvador.epicshop.base.utils;

import com.telvador.epicshop.EpicShop;
import com.telvador.epicshop.base.visual.Text;

public class Config {

	public static String getString(String path) {
		// Colour codes in the configured value are translated before returning.
		return Text.color(EpicShop.getInstance().getConfig().getString(path));
	}
	
}
