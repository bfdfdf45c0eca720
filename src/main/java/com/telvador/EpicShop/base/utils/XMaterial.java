package com.telvador.EpicShop.base.utils;

import java.util.Optional;

import org.bukkit.Material;

/**
 * The materials the plug-in names or offers to choose, each looked up on the server by its name.
 */
public enum XMaterial {
	ANVIL,
	APPLE,
	ARROW,
	BARRIER,
	BLACK_STAINED_GLASS_PANE,
	BLACK_WOOL,
	BLUE_STAINED_GLASS_PANE,
	BLUE_WOOL,
	BOOK,
	BOW,
	BREAD,
	BROWN_WOOL,
	CHAIN_COMMAND_BLOCK,
	CHEST,
	COAL,
	COBBLESTONE,
	COMMAND_BLOCK,
	COMPASS,
	COOKED_BEEF,
	CYAN_WOOL,
	DIAMOND,
	DIAMOND_BLOCK,
	DIAMOND_PICKAXE,
	DIAMOND_SWORD,
	DIRT,
	EGG,
	EMERALD,
	EMERALD_BLOCK,
	ENDER_CHEST,
	ENDER_PEARL,
	FEATHER,
	FILLED_MAP,
	GLASS,
	GOLD_INGOT,
	GRASS_BLOCK,
	GRAY_STAINED_GLASS_PANE,
	GRAY_WOOL,
	GREEN_STAINED_GLASS_PANE,
	GREEN_WOOL,
	HOPPER,
	IRON_INGOT,
	IRON_SWORD,
	LADDER,
	LIGHT_BLUE_CONCRETE,
	LIGHT_BLUE_WOOL,
	LIGHT_GRAY_STAINED_GLASS_PANE,
	LIGHT_GRAY_WOOL,
	LIME_STAINED_GLASS_PANE,
	LIME_WOOL,
	MAGENTA_WOOL,
	MAP,
	NAME_TAG,
	OAK_BUTTON,
	OAK_LOG,
	OAK_PLANKS,
	OAK_SIGN,
	ORANGE_STAINED_GLASS_PANE,
	ORANGE_WOOL,
	PAPER,
	PINK_WOOL,
	PURPLE_WOOL,
	REDSTONE,
	REDSTONE_BLOCK,
	RED_CONCRETE_POWDER,
	RED_STAINED_GLASS,
	RED_STAINED_GLASS_PANE,
	RED_WOOL,
	SAND,
	SNOWBALL,
	SPRUCE_SIGN,
	STONE,
	STONE_BUTTON,
	STRING,
	TNT,
	WHITE_STAINED_GLASS_PANE,
	WHITE_WOOL,
	YELLOW_CONCRETE,
	YELLOW_STAINED_GLASS_PANE,
	YELLOW_WOOL;

	/**
	 * The XMaterial of a Bukkit material's name
	 *
	 * @param material Bukkit Material
	 * @return XMaterial of the same name
	 * @throws IllegalArgumentException when there is none of that name
	 */
	public static XMaterial fromMaterial(Material material) {
		return valueOf(material.name());
	}

	/**
	 * The server's material of this name
	 *
	 * @return Material, or empty when the server has none of this name
	 */
	public Optional<Material> getBukkitMaterial() {
		return Optional.ofNullable(Material.getMaterial(name()));
	}
}
