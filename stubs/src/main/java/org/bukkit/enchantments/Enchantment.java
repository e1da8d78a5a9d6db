// Minecraft server API stand-in.
package org.bukkit.enchantments;

public enum Enchantment {
    LUCK
}
