package com.telvador.EpicShop.handlers;

import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.config.Config;
import com.telvador.EpicShop.files.ShopFile;

import java.util.HashMap;
import java.util.Map;

/**
 * The ConfigHandler class extends the {@link Config} class and provides additional
 * functionality specific to the EpicShop plugin.
 *
 * <p>This class handles the configuration of the plugin, providing methods to
 * set and retrieve various configuration options such as currency prefix and suffix,
 * command aliases, language settings, and more.</p>
 *
 * <p>Key features of this class include:</p>
 * <ul>
 *     <li>Storing and retrieving the plugin's configuration settings</li>
 *     <li>Managing command aliases</li>
 *     <li>Setting and getting buy and sell messages</li>
 *     <li>Managing the plugin's prefix</li>
 *     <li>Saving and reloading the configuration</li>
 * </ul>
 *
 * <p>The class includes methods for initializing the configuration from a file,
 * saving changes back to the file, and accessing/modifying individual settings.</p>
 *
 */

public class ConfigHandler extends Config {
    /**
     * Values are read once in the constructor, each falling back to a built-in default when its
     * key is missing, and are then written back by save.
     */
    private final EpicShop plugin;
    private String prefix;
    private String suffix;
    private String buyMessage;
    private String sellMessage;
    private Map<String, String> alias;
    private String language;
    private String pluginPrefix;

    public ConfigHandler(EpicShop plugin) {
        super(plugin);
        this.plugin = plugin;
        this.alias = new HashMap<>();

        if (contains("currency-prefix")) {
            prefix = getString("currency-prefix");
        } else {
            prefix = "$";
        }

        if (contains("currency-suffix")) {
            suffix = getString("currency-suffix");
        } else {
            suffix = "Dollars";
        }

        if (contains("buy-message")) {
            buyMessage = getString("buy-message");
        } else {
            buyMessage = "You bought {item} for {amount}";
        }

        if (contains("sell-message")) {
            sellMessage = getString("sell-message");
        } else {
            sellMessage = "You sold {item} for {amount}";
        }

        // The default aliases are used only when the section is missing or empty; once any alias
        // is configured, only the configured ones are loaded.
        if (containsSection("commands-alias") && !(getSection("commands-alias").getKeys(false).isEmpty())) {
            for (String key : getSection("commands-alias").getKeys(false)) {
                alias.put(key, getString("commands-alias." + key));
            }
        } else {
            alias.put("shop", "store");
            alias.put("sell", "esell");
        }

        if (contains("language")) {
            language = getString("language");
        } else {
            language = "English";
        }

        // Saving right after loading writes the defaults into the file, so later reads find every
        // key present.
        save();
    }

    @Override
    public boolean save() {
        // Every save writes the full set of values into the config file, and Bukkit's config is
        // then reloaded so it picks up the new contents.
        ShopFile file = new ShopFile(plugin, ShopFile.RustFileType.CONFIG);
        if (!file.exists()) {
            file.create();
        }

        file.set("language", language);
        file.set("currency-prefix", prefix);
        file.set("currency-suffix", suffix);
        file.set("buy-message", buyMessage);
        file.set("sell-message", sellMessage);

        // Aliases are written one key at a time under this section after it is created.
        file.getConfiguration().createSection("commands-alias");
        for (String key : alias.keySet()) {
            file.set("commands-alias." + key, alias.get(key));
        }

        file.save();
        plugin.reloadConfig();
        // Always reports success; the result of the file save is not checked.
        return true;
    }

    @Override
    public int getMaxConnections() {
        return 0;
    }

    @Override
    public boolean isSSL() {
        return false;
    }

    /**
     * Returns null when no alias is set for the given command.
     */
    public String getAlias(String command) {
        return alias.get(command);
    }

    public void setAlias(String command, String alias) {
        this.alias.put(command, alias);
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setBuyMessage(String buyMessage) {
        this.buyMessage = buyMessage;
    }

    public String getBuyMessage() {
        return buyMessage;
    }

    public void setSellMessage(String sellMessage) {
        this.sellMessage = sellMessage;
    }

    public String getSellMessage() {
        return sellMessage;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public void setPluginPrefix(String pluginPrefix) {
        this.pluginPrefix = pluginPrefix;
    }

    /**
     * This value is never read from or written to the config file, so it stays null until
     * setPluginPrefix is called.
     */
    public String getPluginPrefix() {
        return pluginPrefix;
    }
}
