// Minecraft server API stand-in.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
    private final String title;
    private final ItemStack[] items;

    public Inventory(String title, int size) {
        this.title = title;
        this.items = new ItemStack[size];
    }

    public String getTitle() { return title; }

    public ItemStack getItem(int index) { return items[index]; }

    public void setItem(int index, ItemStack item) { items[index] = item; }

    /** Puts the item into the first empty slot; with none, it is dropped. */
    public void addItem(ItemStack item) {
        // No stacking onto equal items and no map of leftovers, both of which Bukkit's addItem
        // has.
        int slot = Arrays.asList(items).indexOf(null);
        if (slot >= 0) {
            items[slot] = item;
        }
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("\"" + title + "\", " + items.length + " slots:");
        for (int i = 0; i < items.length; i++) {
            text.append(items[i] == null ? "" : "\n  " + i + ": " + items[i]);
        }
        return text.toString();
    }
}
