// Stand-in of the Minecraft server's API.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ENCHANTS
}
