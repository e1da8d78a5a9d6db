/*
 * Wires the selector item to the lobby menu. Using an item of the configured selector material
 * opens the inventory last built by the lobby task. Clicking a joinable entry in that menu sends
 * the player to that lobby through the BungeeCord connector. Any exception, such as an empty hand
 * or a click outside an inventory, is swallowed.
 */
package net.pelderex.lightlobbysystem.events;

import net.pelderex.lightlobbysystem.LightLobbySystem;
import net.pelderex.lightlobbysystem.config.CustomConfigFile;
import net.pelderex.lightlobbysystem.selector.Lobby;
import net.pelderex.lightlobbysystem.selector.LobbyConnector;
import net.pelderex.lightlobbysystem.selector.LobbyHandler;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerClickEvent implements Listener {

    @EventHandler
    public void onPlayerClick(PlayerInteractEvent e) {
        try {
            if (e.getItem().getType() == Material.getMaterial(CustomConfigFile.get().getString("config.selector-material"))) {
                e.setCancelled(true);
                e.getPlayer().openInventory(LobbyHandler.getInv());
            }
        } catch(Exception ignored) { }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        try {
            // Clicks are matched to the menu only by its title.
            if (!e.getClickedInventory().getTitle().equals(CustomConfigFile.get().getString("config.lobby-inv-name"))) { return; }
            if (e.getCurrentItem().getType() == Material.getMaterial(CustomConfigFile.get().getString("config.full-material"))) {
                // Full entries, including the server the player is already on, only cancel the
                // click.
                e.setCancelled(true);
            } else if (e.getCurrentItem().getType() == Material.getMaterial(CustomConfigFile.get().getString("config.joinable-material"))) {
                e.setCancelled(true);
                // The item amount holds the lobby id plus one
                int id = e.getCurrentItem().getAmount() - 1;
                // getServerById returns null for an unknown id, and the resulting exception is
                // caught below.
                Lobby serv = LightLobbySystem.getData().getServerById(id);
                LobbyConnector.connect(serv.getBungeeName(), (Player) e.getWhoClicked());
            }
        } catch (Exception ignored) {}
    }
}
