// Stand-in of the Minecraft server's API.
package org.bukkit;

public enum Material {
    EMERALD_BLOCK, NETHER_STAR, REDSTONE_BLOCK;

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
