package com.telvador.EpicShop.utils;

import com.telvador.EpicShop.base.utils.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Utility class for items
 */
public class ItemUtils {

    /**
     * Count how many of the item the player has in their inventory.
     * @param player the player to check
     * @param item the item to check
     * @return the total amount of matching items
     */
    public static int getAmount(Player player, ItemStack item)
    {
        int ret = 0;
        for(ItemStack i : player.getInventory().getContents())
        {
            if( !Utils.isEmpty(i) ) {
                // Stack size is not part of the match, so stacks of any size are counted.
                if (isSimilar(i, item)) {
                    ret = ret + i.getAmount();
                }
            }
        }
        return ret;
    }

    public static boolean isSimilar(ItemStack first, ItemStack second) {
        boolean similar = false;
        if (first != null && second != null) {
            boolean sameTypeId = first.getType() == second.getType();
            // Durability must match, so items with different damage values count as different
            // items.
            boolean sameDurability = first.getDurability() == second.getDurability();
            // Meta is only compared when both stacks have meta or both lack it.
            boolean sameHasItemMeta = first.hasItemMeta() == second.hasItemMeta();
            boolean sameEnchantments = first.getEnchantments().equals(second.getEnchantments());
            boolean sameItemMeta = true;
            if (sameHasItemMeta) {
                // The item factory compares meta for us, covering name, lore and other properties.
                sameItemMeta = Bukkit.getItemFactory().equals(first.getItemMeta(), second.getItemMeta());
            }

            if (sameTypeId && sameDurability && sameHasItemMeta && sameEnchantments && sameItemMeta) {
                similar = true;
            }

            return similar;
        } else {
            return similar;
        }
    }

    public static String formatDouble(double value)
    {
        // new BigDecimal(double) keeps the exact binary value and RoundingMode.DOWN truncates. For
        // example 1.999 gives "1.99" and -1 gives "-1.00".
        BigDecimal bigDecimal = new BigDecimal(value);
        return "" + bigDecimal.setScale(2, RoundingMode.DOWN);
    }

    public static void removeAll(Player p, ItemStack item)
    {
        for(ItemStack i : p.getInventory().getContents())
        {
            if(!Utils.isEmpty(i)) {
                if (isSimilar(i, item)) {
                    // Removes up to as many matching items as this stack holds.
                    p.getInventory().removeItem(i);
                }
            }
        }
    }

    /**
     * Fetches how many empty spaces the player has
     * @param p the player to fetch information about
     * @return integer on how many empty slots
     */
    public static int emptySlots(Player p)
    {
        int ret = 0;
        // Slots 0 to 35 are the hotbar and main storage, so armour and offhand slots are never
        // counted.
        for(int i = 0; i <= 35; i++) {
            ItemStack item = p.getInventory().getContents()[i];
            if (Utils.isEmpty(item)) {
                ret = ret + 1;
            }
        }
        return ret;
    }
}
