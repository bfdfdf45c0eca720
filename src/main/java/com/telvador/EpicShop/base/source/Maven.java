package com.telvador.EpicShop.base.source;

import com.telvador.EpicShop.base.TelvadorPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * Where the plugin's runtime dependencies would come from. No dependency is asked for, so
 * nothing is downloaded and no repository is contacted.
 */
public final class Maven {

	private static TelvadorPlugin<?> plugin;
	private static final List<String> repositories = new ArrayList<>();

	private Maven() {
	}

	/**
	 * @param instance the plugin the dependencies are for
	 */
	public static void initialize(TelvadorPlugin<?> instance) {
		// Each call replaces the plugin kept before.
		plugin = instance;
	}

	/**
	 * @param url a Maven repository
	 */
	public static void addRepository(String url) {
		// A repository added twice is kept once, in the order it was first added.
		if (!repositories.contains(url)) repositories.add(url);
	}
}
