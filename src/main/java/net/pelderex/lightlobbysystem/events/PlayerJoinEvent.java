/*
 * Puts the lobby selector item into each joining player's inventory, built from the configured
 * material, colour-coded name and lore.
 */
package net.pelderex.lightlobbysystem.events;

import java.util.Arrays;

import net.pelderex.lightlobbysystem.config.CustomConfigFile;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerJoinEvent implements Listener {

    @EventHandler
    public void onPlayerJoin(org.bukkit.event.player.PlayerJoinEvent e){
        // Commas in the lore setting split it into separate lore lines.
        String[] lore = ChatColor.translateAlternateColorCodes('&', CustomConfigFile.get().getString("config.selector-lore")).split(",");

        ItemStack selector = new ItemStack(Material.getMaterial(CustomConfigFile.get().getString("config.selector-material")));
        ItemMeta meta = selector.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', CustomConfigFile.get().getString("config.selector-name")));
        meta.setLore(Arrays.asList(lore));
        selector.setItemMeta(meta);
        // The configured slot counts from 1, so a slot of 1 becomes index 0, the first hotbar
        // slot.
        e.getPlayer().getInventory().setItem(CustomConfigFile.get().getInt("config.selector-slot") - 1, selector);
    }
}
