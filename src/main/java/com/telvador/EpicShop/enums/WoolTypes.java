/*
 * Maps sixteen Bukkit chat colours to block materials in both directions. Each lookup scans the
 * constants in declaration order, returns the first match, and returns null when nothing matches.
 */
package com.telvador.EpicShop.enums;

import org.bukkit.ChatColor;
import org.bukkit.Material;

public enum WoolTypes {
    BLACK(ChatColor.BLACK, Material.BLACK_WOOL),
    DARK_BLUE(ChatColor.DARK_BLUE, Material.BLUE_WOOL),
    DARK_GREEN(ChatColor.DARK_GREEN, Material.GREEN_WOOL),
    DARK_AQUA(ChatColor.DARK_AQUA, Material.CYAN_WOOL),
    DARK_RED(ChatColor.DARK_RED, Material.RED_WOOL),
    PURPLE(ChatColor.DARK_PURPLE, Material.PURPLE_WOOL),
    GOLD(ChatColor.GOLD, Material.ORANGE_WOOL),
    LIGHT_GRAY(ChatColor.GRAY, Material.LIGHT_GRAY_WOOL),
    DARK_GRAY(ChatColor.DARK_GRAY, Material.GRAY_WOOL),
    LIGHT_BLUE(ChatColor.BLUE, Material.LIGHT_BLUE_WOOL),
    LIGHT_GREEN(ChatColor.GREEN, Material.LIME_WOOL),
    AQUA(ChatColor.AQUA, Material.LIGHT_BLUE_CONCRETE),
    RED(ChatColor.RED, Material.RED_CONCRETE_POWDER),
    MAGENTA(ChatColor.LIGHT_PURPLE, Material.MAGENTA_WOOL),
    YELLOW(ChatColor.YELLOW, Material.YELLOW_WOOL),
    WHITE(ChatColor.WHITE, Material.WHITE_WOOL);

    private ChatColor chat;
    private Material mat;

    WoolTypes(ChatColor chat, Material mat) {
        this.chat = chat;
        this.mat = mat;
    }

    /**
     * Reverse lookup by material. For example, LIGHT_BLUE_CONCRETE gives AQUA, while a material
     * not listed here, or null, gives null.
     */
    public static ChatColor getChatColour(Material material) {
        for (WoolTypes type : values()) {
            if (type.mat == material) {
                return type.chat;
            }
        }
        return null;
    }

    /**
     * Identity comparison is enough here because ChatColor is an enum.
     */
    public static Material getWool(ChatColor chat) {
        for (WoolTypes type : values()) {
            if (type.chat == chat) {
                return type.mat;
            }
        }
        return null;
    }

    /**
     * Matches the upper-cased Bungee colour name against the Bukkit constant name, so a Bungee
     * colour named dark_red yields RED_WOOL. A null argument throws NullPointerException at
     * getName.
     */
    public static Material getWool(net.md_5.bungee.api.ChatColor chat) {
        for (WoolTypes type : values()) {
            if (type.chat.name().equals(chat.getName().toUpperCase())) {
                return type.mat;
            }
        }
        return null;
    }

    /**
     * Compares against ChatColor.toString(), which is the colour's formatting code and not its
     * constant name. Passing "RED" therefore returns null.
     */
    public static Material getWool(String chat) {
        for (WoolTypes type : values()) {
            if (type.chat.toString().equals(chat)) {
                return type.mat;
            }
        }
        return null;
    }

}
