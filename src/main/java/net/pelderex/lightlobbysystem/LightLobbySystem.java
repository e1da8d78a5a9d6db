/*
 * Boots the lobby selector. On enable it records this instance, prepares and checks the config,
 * and only if that check passed registers the listeners, the reload command and the outgoing
 * BungeeCord channel. It then loads the lobby list, pings every lobby once, and starts the
 * repeating task that rebuilds the selector inventory. Disabling cancels that task.
 */
package net.pelderex.lightlobbysystem;

import java.net.InetSocketAddress;

import net.pelderex.lightlobbysystem.commands.LLSReload;
import net.pelderex.lightlobbysystem.config.CustomConfigFile;
import net.pelderex.lightlobbysystem.events.PlayerClickEvent;
import net.pelderex.lightlobbysystem.events.PlayerJoinEvent;
import net.pelderex.lightlobbysystem.selector.LobbyData;
import net.pelderex.lightlobbysystem.selector.LobbyHandler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public final class LightLobbySystem extends JavaPlugin {

    private static LightLobbySystem instance;
    private static LobbyData data;
    private static BukkitTask handler = null;
    private static InetSocketAddress thisIP;
    private boolean disabled;

    @Override
    public void onEnable() {
        // Set before the config setup, which reaches the plugin through getInstance.
        instance = this;
        thisIP = new InetSocketAddress(getServer().getIp(), getServer().getPort());
        disabled = false;
        CustomConfigFile.setup();
        CustomConfigFile.verify();
        // verify can call configError, which sets disabled, so a bad config skips all registration
        // and the task.
        if (!disabled) {
            getServer().getPluginManager().registerEvents(new PlayerClickEvent(), this);
            getServer().getPluginManager().registerEvents(new PlayerJoinEvent(), this);
            getCommand("llsreload").setExecutor(new LLSReload());
            Bukkit.getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
            data = new LobbyData();
            data.load();
            // Counts are fetched once here on the main thread; the async task then runs at once
            // and every 10 ticks after.
            data.updateServers();
            handler = new LobbyHandler().runTaskTimerAsynchronously(this, 0, 10);
        }
    }

    @Override
    public void onDisable() {
        Bukkit.getMessenger().unregisterOutgoingPluginChannel(this, "BungeeCord");
        if (handler != null) {
            handler.cancel();
        }
    }

    public static LightLobbySystem getInstance() {
        return instance;
    }

    public static LobbyData getData() { return data; }

    public void configError(String error) {
        System.err.println("This plugins config is not properly configured, remember to check the docs if you need help!");
        System.err.println(error);
        Bukkit.getPluginManager().disablePlugin(this);
        disabled = true;
    }
}
