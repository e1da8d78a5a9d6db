// Minecraft server API stand-in.
package org.bukkit;

public enum Material {
    /**
     * Far fewer than Bukkit's materials.
     */
    EMERALD_BLOCK, NETHER_STAR, REDSTONE_BLOCK;

    public static Material getMaterial(String name) {
        return java.util.Arrays.stream(values()).filter(material -> material.name().equals(name)).findFirst().orElse(null);
    }
}
