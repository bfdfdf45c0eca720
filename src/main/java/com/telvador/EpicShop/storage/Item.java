package com.telvador.EpicShop.storage;

import com.telvador.EpicShop.base.utils.ItemBuilder;
import com.telvador.EpicShop.base.utils.Utils;
import com.telvador.EpicShop.base.utils.XMaterial;
import com.telvador.EpicShop.base.visual.Text;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Holds information about an item, such as the item properties, the price and if it can be bought/sold.
 */
public class Item {

    private ItemBuilder item;
    private double buyPrice;
    private double sellPrice;
    private boolean onlyCommands;
    List<String> commands;
    private String name;

    public Item()
    {
        // Falls back to the plain Bukkit BOOK when XMaterial has no match, so a new item always
        // starts as a single book.
        Optional<Material> mat = XMaterial.BOOK.getBukkitMaterial();
        if(!mat.isPresent())
        {
            mat = Optional.of(Material.BOOK);
        }
        this.item = new ItemBuilder(new ItemStack(mat.get()));
        // Both prices start at -1 until a real price is set.
        this.buyPrice = -1;
        this.sellPrice = -1;
        this.onlyCommands = false;
        this.commands = new ArrayList<>();
        this.name = "";
    }

    @Override
    public Item clone()
    {
        // The copy gets its own stack and command list, so a change to either item is not seen by
        // the other.
        Item item = new Item();
        item.setItem(new ItemBuilder(this.getItem().get().clone()));
        item.setName(this.getName());
        item.setOnlyCommands(this.isOnlyCommands());
        item.setSellPrice(this.getSellPrice());
        item.setBuyPrice(this.getBuyPrice());
        item.setCommands(new ArrayList<>(this.getCommands()));
        return item;
    }

    /**
     * Get the item
     * @return the item
     */
    public ItemBuilder getItem() {
        // Applies the stored name as the display name on every call, but only when it is set and
        // differs from the readable material name. The stored builder itself is returned.
        if(!Utils.isEmpty(item)) {
            if (name != null) {
                if (!name.equals(Utils.getEnumName(item.get().getType())) && !name.isEmpty()) {
                    item.name(name);
                }
            }
        }
        return item;
    }

    /**
     * Get the price it costs to buy (player receives) the item
     * @return buyPrice
     */
    public double getBuyPrice() {
        return buyPrice;
    }

    /**
     * Get the price it is worth when selling the item
     * @return sellPrice
     */
    public double getSellPrice() {
        return sellPrice;
    }

    /**
     * Get the commands attached to this item
     * @return the commands
     */
    public List<String> getCommands() {
        return commands;
    }

    public String getName()
    {
        // An empty name means none was chosen, so the readable material name is returned instead.
        if("".equals(name))
        {
            return Utils.getEnumName(item.get().getType());
        }
        return name;
    }

    public void setName(String name)
    {
        // Colour codes are translated when the name is stored, so getName returns the coloured
        // form.
        this.name = Text.color(name);
    }

    /**
     * Set the ItemBuilder
     * @param item the item to set to
     */
    public void setItem(ItemBuilder item)
    {
        // Changes the amount on the stack inside the passed builder itself.
        item.get().setAmount(1); // Always store a single item.
        this.item = item;
    }

    /**
     * Set the ItemBuilder from a ItemStack
     * @param item the item to set to
     */
    public void setItem(ItemStack item)
    {
        ItemBuilder nItem = new ItemBuilder(item);
        nItem.setAmount(1); // Always store a single item.
        this.item = nItem;
    }

    /**
     * Set the buy price
     * @param buyPrice what to set the buy price to
     */
    public void setBuyPrice(double buyPrice) {
        this.buyPrice = buyPrice;
    }

    /**
     * Set the sell price
     * @param sellPrice what to set the sell price to
     */
    public void setSellPrice(double sellPrice) {
        this.sellPrice = sellPrice;
    }

    /**
     * Adds a command to the item
     * @param command the command to add
     */
    public void addCommand(String command)
    {
        this.commands.add(command);
    }
    public void removeCommand(String command)
    {
        // Removes only the first equal entry; a missing command changes nothing.
        this.commands.remove(command);
    }

    public void setCommands(List<String> commandList)
    {
        // Keeps the given list itself, so addCommand and removeCommand later change that same
        // list.
        this.commands = commandList;
    }

    public boolean isOnlyCommands() {
        return onlyCommands;
    }

    public void setOnlyCommands(boolean onlyCommands) {
        this.onlyCommands = onlyCommands;
    }
}
