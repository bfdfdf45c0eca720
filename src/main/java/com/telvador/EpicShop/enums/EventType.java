/*
 * Four event kinds, block break, block place, mob kill and damage dealt, each paired with an item
 * material that getMaterial returns.
 */
package com.telvador.EpicShop.enums;

import org.bukkit.Material;

public enum EventType {

    BLOCK_BREAK(Material.TNT),
    BLOCK_PLACE(Material.GRASS_BLOCK),
    MOB_KILL(Material.DIAMOND_SWORD),
    DAMAGE_DEALT(Material.BOW);

    private Material material;

    EventType(Material material) {
        this.material = material;
    }

    public Material getMaterial() {
        return material;
    }
}
