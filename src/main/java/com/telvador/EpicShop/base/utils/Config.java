/*
 * Reads a configuration string at the given path and colours it through Text.color.
 */
package com.telvador.EpicShop.base.utils;

import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.visual.Text;

public class Config {

	public static String getString(String path) {
		return Text.color(EpicShop.get().getInstance().getConfig().getString(path));
	}
	
}
