/*
 * Sends a player to another server behind the proxy: a Connect request naming the target is
 * written as two writeUTF strings and delivered as a plugin message through that player on the
 * plug-in's BungeeCord channel.
 */
package net.pelderex.lightlobbysystem.selector;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.pelderex.lightlobbysystem.LightLobbySystem;

import org.bukkit.entity.Player;

/**
 * Sends a player to another server through BungeeCord.
 */
public class LobbyConnector {

    public static void connect(String server, Player player) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF("Connect");
        out.writeUTF(server);
        player.sendPluginMessage(LightLobbySystem.getInstance(), "BungeeCord", bytes.toByteArray());
    }
}
