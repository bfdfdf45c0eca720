/*
 * Two claim shapes, polygon and radius, each tied to a concrete block material returned by
 * getMaterial.
 */
package com.telvador.EpicShop.enums;

import org.bukkit.Material;

public enum ClaimType {

    POLYGON(Material.LIGHT_BLUE_CONCRETE),
    RADIUS(Material.YELLOW_CONCRETE);

    private Material mat;

    ClaimType(Material mat) {
        this.mat = mat;
    }

    public Material getMaterial() {
        return mat;
    }

}
