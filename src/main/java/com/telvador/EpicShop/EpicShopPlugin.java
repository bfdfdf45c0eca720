package com.telvador.EpicShop;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The class the server starts (plugin.yml's main): it runs EpicShop for as long as the plugin is
 * enabled.
 */
public class EpicShopPlugin extends JavaPlugin {

    /**
     * Stays null if the constructor never returned, which onDisable checks before handing over the
     * shutdown.
     */
    private EpicShop epicShop;

    @Override
    public void onEnable() {
        // The constructor runs the whole enable.
        epicShop = new EpicShop(this);
    }

    @Override
    public void onDisable() {
        // Null when EpicShop disabled the plugin while it was still being enabled.
        if (epicShop != null) {
            epicShop.disable();
        }
    }
}
