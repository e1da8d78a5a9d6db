// Minecraft server API stand-in.
package org.bukkit.entity;

import java.io.*;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Player {
    private final String name;
    private final PrintStream console;
    private final Inventory inventory = new Inventory("Inventory", 36);
    private Inventory openInventory;

    public Player(String name, PrintStream console) {
        this.name = name;
        this.console = console;
    }

    public String getName() { return name; }

    public Inventory getInventory() { return inventory; }

    /**
     * An Inventory, and null when nothing is open; Bukkit returns an InventoryView that is never
     * null and shows the player's own inventory then.
     */
    public Inventory getOpenInventory() { return openInventory; }

    public void openInventory(Inventory inventory) { openInventory = inventory; }

    /** Refused on a channel that the plug-in has not registered; else printed with its UTF strings. */
    public void sendPluginMessage(JavaPlugin source, String channel, byte[] message) throws IOException {
        if (!Bukkit.getMessenger().isOutgoingChannelRegistered(source, channel)) {
            throw new IllegalArgumentException(source.getName() + " has not registered the channel " + channel);
        }
        StringBuilder text = new StringBuilder(name + ": plugin message on " + channel + ":");
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
        while (in.available() > 0) {
            text.append(' ').append(in.readUTF());
        }
        console.println(text);
    }
}
