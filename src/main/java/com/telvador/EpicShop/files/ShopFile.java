/*
 * Wraps one YAML file in the plugin's data folder together with its loaded FileConfiguration. The
 * three-argument constructor handles SHOPS files at shop/<filename>.yml, and the two-argument one
 * handles config.yml or generalConfig.yml. A type given to the other constructor leaves file,
 * configuration and type null. Callers read and write values through get, set and getString, then
 * call save to write the configuration back; exists and create deal with the file on disk.
 */
package com.telvador.EpicShop.files;

import com.telvador.EpicShop.EpicShop;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ShopFile {

    private File file;

    private FileConfiguration configuration;

    private RustFileType type;

    private EpicShop plugin;

    public ShopFile(EpicShop plugin, RustFileType type, String filename) {
        this.plugin = plugin;

        if (type == RustFileType.SHOPS) {
            file = new File(this.plugin.getInstance().getDataFolder(), "shop/" + filename + ".yml");
            // YamlConfiguration.loadConfiguration gives an empty configuration for a missing file,
            // so values can be set before create is called.
            configuration = YamlConfiguration.loadConfiguration(file);
            this.type = RustFileType.SHOPS;
        }
    }

    public ShopFile(EpicShop plugin, RustFileType type) {
        this.plugin = plugin;

        if (type == RustFileType.CONFIG) {
            file = new File(this.plugin.getInstance().getDataFolder(), "config.yml");
            configuration = YamlConfiguration.loadConfiguration(file);
            this.type = RustFileType.CONFIG;
        }

        if (type == RustFileType.GENERAL_CONFIG) {
            file = new File(this.plugin.getInstance().getDataFolder(), "generalConfig.yml");
            configuration = YamlConfiguration.loadConfiguration(file);
            this.type = RustFileType.GENERAL_CONFIG;
        }
    }

    public void save() {
        try {
            // An IOException is printed and swallowed, so the caller gets no sign that the write
            // failed.
            configuration.save(file);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public FileConfiguration getConfiguration() {
        return configuration;
    }

    public Object get(String path) {
        return configuration.get(path);
    }

    public void set(String path, Object value) {
        configuration.set(path, value);
    }

    public String getString(String path) {
        // Found values pass through &-colour-code translation. A missing path returns a dark red
        // placeholder naming the path instead of null, so callers never get null from here.
        if (configuration.getString(path) != null) {
            return ChatColor.translateAlternateColorCodes('&', configuration.getString(path));
        }
        return ChatColor.translateAlternateColorCodes('&', "&4Message " + path + " couldn't be found.");
    }

    private void load() {
        File lang = null;

        switch (type) {
            case SHOPS:
                lang = new File(plugin.getInstance().getDataFolder(), "shop/");
                break;
        }

        if (!lang.exists()) {
            plugin.getInstance().getDataFolder().mkdir();
            lang.mkdir();
        }
    }

    private File getFile() {
        return file;
    }

    public boolean exists() {
        return file.exists();
    }

    public void create() {
        try {
            // createNewFile does nothing when the file already exists. It throws an IOException,
            // printed here, when the parent folder does not exist.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public enum RustFileType {
        SHOPS,
        CONFIG,
        GENERAL_CONFIG
    }
}
