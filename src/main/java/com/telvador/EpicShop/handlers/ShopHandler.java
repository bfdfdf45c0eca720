package com.telvador.EpicShop.handlers;

import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.utils.ItemBuilder;
import com.telvador.EpicShop.base.utils.XMaterial;
import com.telvador.EpicShop.base.visual.Text;
import com.telvador.EpicShop.files.ShopFile;
import com.telvador.EpicShop.storage.Item;
import com.telvador.EpicShop.storage.Shop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ShopHandler extends Handler<Shop> {
    private List<Shop> shops = new ArrayList<>();
    private final EpicShop plugin;

    public ShopHandler(EpicShop plugin) {
        super(plugin);
        this.plugin = plugin;
        // Each shop is stored as a .yml file named after the shop inside this folder.
        this.path = plugin.getInstance().getDataFolder() + "/shop/";
    }

    /**
     * Deletes a shop based on its name.
     *
     * @param shop The name of the shop to delete.
     * @return true if the shop was successfully deleted, false otherwise.
     */
    public boolean delete(String shop) {
        File file = new File(path + shop + ".yml");
        // The shop is removed from memory even when the file check below fails or the file does
        // not exist.
        shops.removeIf(s -> shop.equals(s.getName()));
        if (!isInShopFolder(file)) {
            return false;
        }
        return file.delete();
    }

    /**
     * Deletes a shop based on its Shop object.
     *
     * @param shop The Shop object to delete.
     * @return true if the shop was successfully deleted, false otherwise.
     */
    public boolean delete(Shop shop) {
        File file = new File(path + Text.stripColor(shop.getName()) + ".yml");
        shops.remove(shop);
        if (!isInShopFolder(file)) {
            return false;
        }
        return file.delete();
    }

    private boolean isInShopFolder(File file) {
        try {
            File base = new File(path).getCanonicalFile();
            File target = file.getCanonicalFile();
            // Resolves "..", so a name such as "../x" that escapes the shop folder is rejected;
            // the folder itself does not count as inside.
            return target.toPath().startsWith(base.toPath()) && !target.equals(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Retrieves the list of all loaded shops.
     *
     * @return The list of shops.
     */
    public List<Shop> getShops() {
        return shops;
    }

    /**
     * Loads all shops from the shop directory.
     *
     * @return Always returns false.
     */
    @Override
    public boolean load() {
        // Replaces the list instead of adding to it, so shops from an earlier load are dropped.
        this.shops = new ArrayList<>();
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        } else {
            // Every entry in the folder is passed to load(File); files without a "shop" section
            // are skipped, and a file that cannot be read is printed and skipped.
            for (File shopFile : file.listFiles()) {
                try {
                    load(shopFile);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Loads a single shop from a given file.
     *
     * @param file The file to load the shop from.
     * @return true if the shop was successfully loaded, false otherwise.
     */
    @Override
    public boolean load(File file) {
        if (file.exists()) {
            FileConfiguration shopFile = YamlConfiguration.loadConfiguration(file);
            if (shopFile.getConfigurationSection("shop") != null) {
                Shop shop = new Shop(plugin);
                shop.setName(shopFile.getString("shop.name"));
                // Material.valueOf throws if the icon is missing or unknown, which skips this file.
                shop.setIcon(XMaterial.fromMaterial(Material.valueOf(shopFile.getString("shop.icon"))));
                if (shopFile.contains("shop.rows"))
                    shop.setRowCount(shopFile.getInt("shop.rows"));
                if (shopFile.getConfigurationSection("shop.items") != null && !(shopFile.getConfigurationSection("shop.items").getKeys(false).isEmpty())) {
                    for (String key : shopFile.getConfigurationSection("shop.items").getKeys(false)) {
                        Item item = new Item();
                        item.setName(shopFile.getString("shop.items." + key + ".name"));
                        item.setBuyPrice(shopFile.getDouble("shop.items." + key + ".buy-price"));
                        item.setSellPrice(shopFile.getDouble("shop.items." + key + ".sell-price"));
                        item.setItem(new ItemBuilder(shopFile.getItemStack("shop.items." + key + ".item")));
                        item.setCommands(shopFile.getStringList("shop.items." + key + ".commands"));
                        if (shopFile.contains("shop.items." + key + ".commandsOnly"))
                            item.setOnlyCommands(shopFile.getBoolean("shop.items." + key + ".commandsOnly"));
                        // Item keys must be integers, because they are parsed as slot numbers; a
                        // key that is not a number throws, which skips this file.
                        shop.addItem(Integer.parseInt(key), item);
                    }
                }
                this.shops.add(shop);
                return true;
            }
        }
        return false;
    }

    /**
     * Saves all loaded shops.
     *
     * @return Always returns true.
     */
    @Override
    public boolean save() {
        for (Shop obj : shops) {
            save(obj, true);
        }
        return true;
    }

    /**
     * Saves a single shop to a file.
     *
     * @param shop The shop to save.
     * @param force If true, overwrite existing files.
     * @return true if the shop was successfully saved, false otherwise.
     */
    @Override
    public boolean save(Shop shop, boolean force) {
        // The file name has colour codes stripped, but the stored name keeps them, so the name
        // used for the file can differ from getName.
        String fileName = Text.stripColor(shop.getName());
        // Rejects names that would resolve outside the shop folder before anything is created.
        if (!isInShopFolder(new File(path + fileName + ".yml"))) {
            return false;
        }
        ShopFile file = new ShopFile(plugin, ShopFile.RustFileType.SHOPS, fileName);
        if (!file.exists()) {
            file.create();
        } else if (!force) {
            return false;
        }
        Optional<Material> mat = shop.getIcon().getBukkitMaterial();
        // Icons with no Bukkit material on this server version are saved as CHEST.
        if (!mat.isPresent())
            mat = Optional.of(Material.CHEST);
        // The shop section is made anew, so slot keys no longer in the shop leave the file.
        file.getConfiguration().createSection("shop");
        file.set("shop.name", shop.getName());
        file.set("shop.icon", mat.get().toString());
        file.set("shop.rows", shop.getRowCount());
        shop.getItems().forEach((k, v) -> {
            file.getConfiguration().createSection("shop.items." + k);
            file.set("shop.items." + k + ".name", v.getName());
            file.set("shop.items." + k + ".buy-price", v.getBuyPrice());
            file.set("shop.items." + k + ".sell-price", v.getSellPrice());
            file.set("shop.items." + k + ".item", v.getItem().get());
            file.set("shop.items." + k + ".commands", v.getCommands());
            file.set("shop.items." + k + ".commandsOnly", v.isOnlyCommands());
        });
        file.save();
        return true;
    }

    /**
     * Retrieves a shop by its name.
     *
     * @param name The name of the shop to retrieve.
     * @return The shop if found, null otherwise.
     */
    public Shop getShopByName(String name) {
        for (Shop shop : shops) {
            // The match ignores case, so the first loaded shop whose name matches
            // case-insensitively is returned.
            if (shop.getName().equalsIgnoreCase(name))
                return shop;
        }
        return null;
    }
}
