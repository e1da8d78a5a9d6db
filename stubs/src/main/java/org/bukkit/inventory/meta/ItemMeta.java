// Minecraft server API stand-in.
package org.bukkit.inventory.meta;

import java.util.*;

import org.bukkit.inventory.ItemFlag;

public class ItemMeta {
    private String displayName;
    private List<String> lore = List.of();
    private final List<ItemFlag> flags = new ArrayList<>();

    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public void setLore(List<String> lore) { this.lore = lore; }

    /**
     * Duplicates are kept; Bukkit stores flags as a set.
     */
    public void addItemFlags(ItemFlag... itemFlags) { flags.addAll(List.of(itemFlags)); }

    @Override
    public String toString() { return displayName + " " + lore + (flags.isEmpty() ? "" : " " + flags); }
}
