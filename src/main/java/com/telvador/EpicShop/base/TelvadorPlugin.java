package com.telvador.EpicShop.base;

import com.telvador.EpicShop.base.scheduler.Scheduler;
import com.telvador.EpicShop.base.translations.TranslationManager;
import com.telvador.EpicShop.base.utils.Utils;
import com.telvador.EpicShop.base.visual.Colours;
import com.telvador.EpicShop.base.visual.Text;
import com.telvador.EpicShop.handlers.ConfigHandler;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Platform-neutral base; the constructor runs the whole enable sequence.
 */
public abstract class TelvadorPlugin<INSTANCE> {
	/** Instance */
	private final INSTANCE instance;

	private TranslationManager translationManager;

	/** Disable Hooks */
	private List<Runnable> disableHooks;

	/**
	 * TelvadorPlugin Base
	 *
	 * @param instance Plugin Instance
	 */
	protected TelvadorPlugin(INSTANCE instance) {
		this.instance = instance;
		// Calls getName, which subclasses must answer before their own constructors finish.
		log("Loading Plugin...");

		final long start = System.currentTimeMillis();
		// Runs before onGlobalEnable, so the translation manager and disable hooks do not exist
		// yet here.
		onInitialise();

		// Run Global Enable Hook
		final boolean isGlobalLoaded = onGlobalEnable();
		// Always true at present, so platform and plugin enable always run.
		if (isGlobalLoaded) {
			// Run Platform Enable Plugin
			onPlatformEnable();

			// Run Actual Enable Plugin
			onEnable();

			// Show Success Message
			final long elapsed = System.currentTimeMillis() - start;
			// Elapsed time covers onInitialise through onEnable, in milliseconds.
			log("Successfully loaded in " + elapsed + " ms");
		}
	}

	/**
	 * Disable Plugin
	 */
	public void disable() {
		// Run Plugin Disable Hook
		onDisable();

		// Run Platform Disable Hook
		onPlatformDisable();

		// Run Global Disable Hook
		onGlobalDisable();
	}

	/**
	 * Enable Event
	 */
	private boolean onGlobalEnable() {

		// Setup Translation Manager
		translationManager = new TranslationManager(this);
		//Setup Disable Hook List
		disableHooks = new ArrayList<>();

		// Successfully
		return true;
	}

	/**
	 * Disable Event
	 */
	private void onGlobalDisable() {
		// Hooks run in the order they were added, after the plugin and platform have already been
		// disabled.
		disableHooks.forEach(Runnable::run);
	}

	// Enable Plugin
	protected abstract void onEnable();

	// Disable Plugin
	protected abstract void onDisable();

	// Enable Platform Specific Feature of Plugin
	protected abstract void onPlatformEnable();

	// Disable Platform Specific Feature of Plugin
	protected abstract void onPlatformDisable();

	/**
	 * Early Initialisation
	 */
	protected abstract void onInitialise();

	// Get Plugin Instance
	public INSTANCE getInstance() {
		return instance;
	}

	// Get Plugin Name
	public abstract String getName();

	// Get Plugin Version
	public abstract String getVersion();

	// Get Plugin Build Number
	public abstract int getBuildNumber();

	// Get Plugin Data Folder
	public abstract File getPluginFolder();

	// Get Server Folder
	public abstract File getServerFolder();

	// Get Resource from Plugin Jar
	public abstract InputStream getResource(String string);

	/**
	 * Send a Message to the Console
	 *
	 * @param message Message
	 */
	protected abstract void sendConsole(String message);

	/**
     * Get Plugin Prefix
     *
     * @return formatted prefix
     */
    public String getPrefix() {
        // May build the config handler early; a null or empty prefix falls back to the default.
        String prefix = getConfigHandler().getPluginPrefix();
        if (prefix == null || prefix.isEmpty()) prefix = getDefaultPrefix();
        return Text.color(prefix) + " ";
    }

    /**
     * Default Plugin Prefix
     *
     * @return unformatted prefix
     */
    public String getDefaultPrefix() {
        // Example: a name of EpicShop, split on camel case, gives "[Epic Shop]".
        return Text.color(Colours.GRAY +
                "[" +
                Colours.GOLD +
                String.join(" ", Utils.splitCamelCase(getName())) +
                Colours.GRAY +
                "]");
    }

	/**
	 * Log to console
	 *
	 * @param string String
	 */
	public void log(String string) {
		sendConsole("§b[§7" + getName() + "§b] §r" + string);
	}

	/**
	 * Get Translation Manager for Plugin
	 *
	 * @return TranslationManager
	 */
	public TranslationManager getTranslationManager() {
		return translationManager;
	}

	/**
	 * Get Config Manager
	 *
	 * @return ConfigHandler
	 */
	public abstract ConfigHandler getConfigHandler();

	/**
	 * Add Plugin Disable Hook
	 *
	 * @param runnable Run
	 */
	public void addDisableHook(Runnable runnable) {
		// Throws NullPointerException if called before onGlobalEnable has created the list.
		disableHooks.add(runnable);
	}

	/** Get Plugin Scheduler */
	public abstract Scheduler getScheduler();
}
