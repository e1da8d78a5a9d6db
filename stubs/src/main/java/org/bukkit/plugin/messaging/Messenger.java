// Minecraft server API stand-in.
package org.bukkit.plugin.messaging;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.plugin.java.JavaPlugin;

public class Messenger {
    private final Set<List<Object>> outgoing = ConcurrentHashMap.newKeySet();

    /**
     * Accepts any channel name; Bukkit's messenger validates it.
     */
    public void registerOutgoingPluginChannel(JavaPlugin plugin, String channel) { outgoing.add(List.of(plugin, channel)); }

    public void unregisterOutgoingPluginChannel(JavaPlugin plugin, String channel) { outgoing.remove(List.of(plugin, channel)); }

    public boolean isOutgoingChannelRegistered(JavaPlugin plugin, String channel) { return outgoing.contains(List.of(plugin, channel)); }
}
