/*
 * Keeps the list of lobbies read from the config and refreshes their player counts; the lobby task
 * and the click handler look lobbies up here.
 */
package net.pelderex.lightlobbysystem.selector;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import net.pelderex.lightlobbysystem.config.CustomConfigFile;

import org.bukkit.ChatColor;

/**
 * This class is a data storage object for all the lobbies.
 */


public class LobbyData {

    private List<Lobby> lobbies;

    public LobbyData() {
        this.lobbies = new ArrayList<>();
    }

    public List<Lobby> getLobbies() {
        return this.lobbies;
    }

    /**
     * Each lobby is pinged in turn, so one call takes as long as all the pings together. The list
     * is then replaced by a new one holding the same objects in the same order.
     */
    public void updateServers() {
        List<Lobby> s = new ArrayList<>();
        for (Lobby serv : lobbies) {
            serv.update();
            s.add(serv);
        }
        lobbies = s;
    }

    @Nullable
    public Lobby getServerByName(String name) {
        // Colour codes are stripped so a coloured item name still matches the plain configured
        // name; no match gives null.
        name = ChatColor.stripColor(name);

        for (Lobby s : lobbies) {
            if (Objects.equals(s.getName(), name)) {
                return s;
            }
        }
        return null;
    }

    @Nullable
    public Lobby getServerById(int id) {
        for (Lobby l : lobbies) {
            if (l.getId() == id) {
                return l;
            }
        }
        return null;
    }

    /**
     * Reads config.lobbies.0, config.lobbies.1 and so on until an entry has no name, so a gap ends
     * the list. Each lobby's id is its number, and it equals the list index when the list starts
     * empty.
     */
    public void load() {
        int i = 0;
        while (CustomConfigFile.get().getString("config.lobbies." + i + ".name") != null) {
            String name = CustomConfigFile.get().getString("config.lobbies." + i + ".name");
            int port = CustomConfigFile.get().getInt("config.lobbies." + i + ".port");
            String ip = CustomConfigFile.get().getString("config.lobbies." + i + ".ip");
            String bungeeName = CustomConfigFile.get().getString("config.lobbies." + i + ".bungeeName");
            int maxplayers = CustomConfigFile.get().getInt("config.lobbies." + i + ".maxplayers");
            lobbies.add(new Lobby(port, ip, name, bungeeName, maxplayers, i));
            i++;
        }
    }
}
