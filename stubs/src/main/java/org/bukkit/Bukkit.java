// Minecraft server API stand-in.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;

public final class Bukkit {
    private static Server server;

    public static void setServer(Server server) { Bukkit.server = server; }

    public static Server getServer() { return server; }

    public static PluginManager getPluginManager() { return server.getPluginManager(); }

    public static Messenger getMessenger() { return server.getMessenger(); }

    /**
     * Size unchecked here; Bukkit requires a multiple of 9.
     */
    public static Inventory createInventory(Object holder, int size, String title) { return new Inventory(title, size); }
}
