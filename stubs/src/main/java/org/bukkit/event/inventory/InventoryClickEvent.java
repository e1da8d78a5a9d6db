// Minecraft server API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Cancellable {
    private final Player whoClicked;
    private final Inventory clickedInventory;
    private final int slot;

    public InventoryClickEvent(Player whoClicked, Inventory clickedInventory, int slot) {
        this.whoClicked = whoClicked;
        this.clickedInventory = clickedInventory;
        this.slot = slot;
    }

    public Player getWhoClicked() { return whoClicked; }

    public Inventory getClickedInventory() { return clickedInventory; }

    /**
     * An out-of-range slot throws here, where Bukkit gives null for a click outside the window.
     */
    public ItemStack getCurrentItem() { return clickedInventory.getItem(slot); }
}
