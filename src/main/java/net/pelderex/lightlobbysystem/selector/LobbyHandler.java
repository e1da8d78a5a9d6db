/*
 * Runs repeatedly off the main thread. Each run refreshes every lobby's player count, rebuilds the
 * selector inventory from scratch, and publishes it in a static field that the click listener
 * opens. Each lobby becomes one item whose material, name colour and lore show whether it is this
 * server, full, or joinable. The item's stack size carries the lobby's id.
 */
package net.pelderex.lightlobbysystem.selector;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.pelderex.lightlobbysystem.LightLobbySystem;
import net.pelderex.lightlobbysystem.config.CustomConfigFile;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * This class is a runnable used for handling the actual inventory, this shouldnt need to be touched really.
 */

public class LobbyHandler extends BukkitRunnable {

    /**
     * volatile so that the menu built on the async thread is seen whole by the main thread that
     * opens it; readers get null until the first run finishes.
     */
    private static volatile Inventory inv;



    public void run() {
        LightLobbySystem.getData().updateServers();
        List<Lobby> lobbies = LightLobbySystem.getData().getLobbies();
        int size = 0;
        // Rounds the slot count up to a multiple of 9: 10 lobbies give 10 - 1 + 9 = 18 slots, 9
        // give 9, and none give 0.
        if ((lobbies.size() % 9) > 0) {
            size = (lobbies.size() - (lobbies.size() % 9)) + 9;
        } else {
            size = lobbies.size();
        }
        Inventory built = Bukkit.createInventory(null, size, CustomConfigFile.get().getString("config.lobby-inv-name"));
        for (int i = 0; i < lobbies.size(); i++) {
            // Stops after index 63, so there are at most 64 items and the amount i + 1 never goes
            // above 64.
            if (i > 63) { break; }
            // A lobby whose ip and port equal this server's own is shown as already connected. It
            // uses the full material, so clicking it does nothing.
            if (lobbies.get(i).getIp().equals(LightLobbySystem.getInstance().getServer().getIp()) && lobbies.get(i).getPort() == LightLobbySystem.getInstance().getServer().getPort()) {
                // The click listener reads the amount i + 1 back as id + 1; since load numbers
                // lobbies by index, the third lobby gets amount 3 and id 2.
                ItemStack item = new ItemStack(Material.getMaterial(CustomConfigFile.get().getString("config.full-material")), i + 1);
                ItemMeta meta = item.getItemMeta();
                meta.setDisplayName(ChatColor.RED + lobbies.get(i).getName());
                String[] lore = ChatColor.translateAlternateColorCodes('&', CustomConfigFile.get().getString("config.already-connected-lore")).replaceAll("%players%", String.valueOf(lobbies.get(i).getOnline())).replaceAll("%maxplayers%", String.valueOf(lobbies.get(i).getMaxplayers())).split(",");
                meta.setLore(Arrays.asList(lore));
                meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                item.setItemMeta(meta);
                // The enchantment is hidden by the flag above and only gives the current server's
                // item a glint.
                item.addUnsafeEnchantment(Enchantment.LUCK, 1);
                built.addItem(item);
            } else if (lobbies.get(i).getOnline() >= lobbies.get(i).getMaxplayers()) {
                ItemStack item = new ItemStack(Objects.requireNonNull(Material.getMaterial(Objects.requireNonNull(CustomConfigFile.get().getString("config.full-material")))), i + 1);
                ItemMeta meta = item.getItemMeta();
                meta.setDisplayName(ChatColor.RED + lobbies.get(i).getName());
                String[] lore = ChatColor.translateAlternateColorCodes('&', CustomConfigFile.get().getString("config.full-lore")).replaceAll("%players%", String.valueOf(lobbies.get(i).getOnline())).replaceAll("%maxplayers%", String.valueOf(lobbies.get(i).getMaxplayers())).split(",");
                meta.setLore(Arrays.asList(lore));
                item.setItemMeta(meta);
                built.addItem(item);
            } else {
                ItemStack item = new ItemStack(Material.getMaterial(CustomConfigFile.get().getString("config.joinable-material")), i + 1);
                ItemMeta meta = item.getItemMeta();
                meta.setDisplayName(ChatColor.BLUE + lobbies.get(i).getName());
                String[] lore = ChatColor.translateAlternateColorCodes('&', CustomConfigFile.get().getString("config.joinable-lore")).replaceAll("%players%", String.valueOf(lobbies.get(i).getOnline())).replaceAll("%maxplayers%", String.valueOf(lobbies.get(i).getMaxplayers())).split(",");
                meta.setLore(Arrays.asList(lore));
                item.setItemMeta(meta);
                built.addItem(item);
            }
        }
        inv = built;
    }

    public static Inventory getInv() { return inv; }
}
