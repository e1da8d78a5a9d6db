// Minecraft server API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private ItemMeta meta = new ItemMeta();
    private String enchantments = "";

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }

    public int getAmount() { return amount; }

    /**
     * Returns the live meta, so edits apply without setItemMeta; Bukkit hands out a copy.
     */
    public ItemMeta getItemMeta() { return meta; }

    public void setItemMeta(ItemMeta meta) { this.meta = meta; }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) { enchantments += " enchanted " + enchantment + " " + level; }

    @Override
    public String toString() { return amount + "x " + type + " " + meta + enchantments; }
}
