package com.telvador.EpicShop.base.utils;

import java.util.Optional;

import org.bukkit.Material;

/**
 * The materials the plug-in names, each looked up on the server by its name.
 */
public enum XMaterial {
	ANVIL,
	ARROW,
	BLACK_STAINED_GLASS_PANE,
	BLUE_STAINED_GLASS_PANE,
	BOOK,
	CHAIN_COMMAND_BLOCK,
	CHEST,
	COMMAND_BLOCK,
	COMPASS,
	EMERALD,
	EMERALD_BLOCK,
	ENDER_CHEST,
	FILLED_MAP,
	GRAY_STAINED_GLASS_PANE,
	LADDER,
	LIME_STAINED_GLASS_PANE,
	NAME_TAG,
	OAK_BUTTON,
	OAK_SIGN,
	PAPER,
	REDSTONE_BLOCK,
	RED_STAINED_GLASS,
	RED_STAINED_GLASS_PANE,
	SPRUCE_SIGN,
	STONE_BUTTON;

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
