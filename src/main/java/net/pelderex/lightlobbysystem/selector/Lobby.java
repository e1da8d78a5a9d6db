/*
 * Holds one lobby server's fixed address, names, capacity and id, plus its last known player
 * count, which update refreshes by pinging the server.
 */
package net.pelderex.lightlobbysystem.selector;

import java.net.InetSocketAddress;

/**
 * This is the base for all lobbies! This is a class where you can manage and update the servers online count!
 */

public class Lobby {
    private final int port;
    private final String ip;
    private final String name;
    private final int maxplayers;
    private final int id;
    private String bungeeName;
    private LobbyListPing serv;
    /**
     * Stays 0 until the first successful update.
     */
    private int online;

    public Lobby(int port, String ip, String name, String bungeeName, int maxplayers, int id)  {
        this.port = port;
        this.ip = ip;
        this.name = name;
        // The ping helper is built once per lobby from the configured ip and port.
        this.serv = new LobbyListPing(new InetSocketAddress(ip, port));
        this.bungeeName = bungeeName;
        this.maxplayers = maxplayers;
        this.id = id;
    }

    /**
     * Called from the repeating async task; synchronized so that overlapping calls on one lobby
     * run one at a time. Any failure, such as an unreachable server, records 0 online.
     */
    public synchronized void update() {
        try {
            StatusResult res = serv.fetchData();
            online = res.getPlayers().getOnline();
        } catch (Exception e) {
            online = 0;
        }
    }

    public int getPort() {
        return port;
    }

    public String getIp() {
        return ip;
    }

    public String getName() {
        return name;
    }

    public int getMaxplayers() {
        return maxplayers;
    }

    public int getId() {
        return id;
    }

    public String getBungeeName() {
        return bungeeName;
    }

    public void setBungeeName(String bungeeName) {
        this.bungeeName = bungeeName;
    }

    public int getOnline() {
        return online;
    }
}
