// Stand-in of the Minecraft server's API.
package org.bukkit.enchantments;

public enum Enchantment {
    LUCK
}
