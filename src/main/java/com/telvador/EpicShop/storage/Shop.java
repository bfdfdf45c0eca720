package com.telvador.EpicShop.storage;

import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.utils.XMaterial;
import com.telvador.EpicShop.base.visual.Text;
import com.telvador.EpicShop.utils.ItemUtils;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;

/**
 * Holds information about a shop
 */
public class Shop {

    private EpicShop plugin;
    private String name;
    private XMaterial icon;
    private int rowCount;
    private Map<Integer, Item> shopItems;
    public Shop(EpicShop plugin)
    {
        this.plugin = plugin;
        this.name = "";
        this.icon = XMaterial.CHEST;
        this.shopItems = new HashMap<>();
        // New shops start with six rows.
        this.rowCount = 6;
    }

    public Map<Integer, Item> getItems()
    {
        return shopItems;
    }

    public void addItem(int slot, Item item)
    {
        // Any item already in that slot is replaced.
        shopItems.put(slot, item);
    }
    public Item removeItem(int slot)
    {
        // Returns null when the slot held no item.
        return shopItems.remove(slot);
    }

    /**
     * Set the shops name
     * @param name the name to set to
     */
    public void setName(String name)
    {
        // Spaces are stored as underscores; views turn them back into spaces for display.
        this.name = name.replace(" ", "_");
    }

    /**
     * Fetch the shop name, with colours
     * @return the name
     */
    public String getName()
    {
        // Both '&' and '§' codes are translated, so a name stored with either form shows its
        // colours.
        String ret = ChatColor.translateAlternateColorCodes('&', name);
        ret = ChatColor.translateAlternateColorCodes('§', ret);
        return ret;
    }

    /**
     * The type of block to show as this shop's icon
     * @return the icon type
     */
    public XMaterial getIcon() {
        return icon;
    }

    /**
     * Set the block type that is shown as this shop's icon
     * @param icon the icon type
     */
    public void setIcon(XMaterial icon) {
        this.icon = icon;
    }

    /**
     * Fetch the amount of rows that this shop has
     * @return amount of rows
     */
    public int getRowCount() {
        return rowCount;
    }

    /**
     * Set the amount of rows that this shop has
     * @param rowCount the row count to set to
     */
    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    /**
     * Get the shop name without colour.
     * @return shop name without colour
     */
    public String getNameNoColour()
    {
        // Colour is stripped from the raw stored name, not the translated one.
        return Text.stripColor(this.name);
    }

    /**
     * Override the stored items
     * @param items Hashmap of items
     */
    public void setItems(Map<Integer, Item> items) {
        // Keeps the given map itself rather than copying it.
        this.shopItems = items;
    }

    /**
     * Check if the shop contains the item
     * @param stack the itemstack to check for existence
     * @return null if not found, item if found
     */
    public Item containsItem(ItemStack stack) {
        // Amounts are ignored and the first similar item is returned. With several similar items,
        // which one wins depends on HashMap order.
        for(Item item : this.getItems().values())
        {
            if(ItemUtils.isSimilar(item.getItem().get(), stack))
            {
                return item;
            }
        }
        return null;
    }
}
