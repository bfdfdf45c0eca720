// Stand-in for Bukkit's org.bukkit.Material: the item and block types the plug-in uses,
// each with its maximum stack size.
package org.bukkit;

public enum Material {
	AIR,
	STONE,
	COBBLESTONE,
	DIRT,
	GRASS_BLOCK,
	OAK_LOG,
	OAK_PLANKS,
	SAND,
	GLASS,
	TNT,
	CHEST,
	ENDER_CHEST,
	ANVIL,
	LADDER,
	BOOK,
	PAPER,
	NAME_TAG,
	FILLED_MAP,
	MAP,
	COMPASS,
	ARROW,
	BOW(1),
	DIAMOND_SWORD(1),
	IRON_SWORD(1),
	DIAMOND_PICKAXE(1),
	DIAMOND,
	EMERALD,
	IRON_INGOT,
	GOLD_INGOT,
	COAL,
	REDSTONE,
	BREAD,
	APPLE,
	COOKED_BEEF,
	ENDER_PEARL(16),
	SNOWBALL(16),
	EGG(16),
	FEATHER,
	STRING,
	BARRIER,
	EMERALD_BLOCK,
	REDSTONE_BLOCK,
	DIAMOND_BLOCK,
	COMMAND_BLOCK,
	CHAIN_COMMAND_BLOCK,
	STONE_BUTTON,
	OAK_BUTTON,
	OAK_SIGN(16),
	SPRUCE_SIGN(16),
	HOPPER,
	WHITE_WOOL,
	ORANGE_WOOL,
	MAGENTA_WOOL,
	LIGHT_BLUE_WOOL,
	YELLOW_WOOL,
	LIME_WOOL,
	PINK_WOOL,
	GRAY_WOOL,
	LIGHT_GRAY_WOOL,
	CYAN_WOOL,
	PURPLE_WOOL,
	BLUE_WOOL,
	BROWN_WOOL,
	GREEN_WOOL,
	RED_WOOL,
	BLACK_WOOL,
	LIGHT_BLUE_CONCRETE,
	YELLOW_CONCRETE,
	RED_CONCRETE_POWDER,
	RED_STAINED_GLASS,
	WHITE_STAINED_GLASS_PANE,
	GRAY_STAINED_GLASS_PANE,
	LIGHT_GRAY_STAINED_GLASS_PANE,
	BLACK_STAINED_GLASS_PANE,
	RED_STAINED_GLASS_PANE,
	LIME_STAINED_GLASS_PANE,
	GREEN_STAINED_GLASS_PANE,
	BLUE_STAINED_GLASS_PANE,
	YELLOW_STAINED_GLASS_PANE,
	ORANGE_STAINED_GLASS_PANE;

	private final int maxStackSize;

	Material() {
		this(64);
	}

	Material(int maxStackSize) {
		this.maxStackSize = maxStackSize;
	}

	public int getMaxStackSize() {
		return maxStackSize;
	}

	public boolean isAir() {
		return this == AIR;
	}

	/** The constant with exactly this name, or null when there is none. */
	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
