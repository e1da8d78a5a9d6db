/*
 * Runs the built plug-in on a hub Server beside lobby servers that answer status pings on local
 * ports, drives players with console lines and compares what is printed. startHub writes or omits
 * the config before loading target/classes, awaitSelector waits on LobbyHandler.getInv for the
 * plug-in's repeating rebuild, and stopServers frees every port after each test.
 */
package net.pelderex.lightlobbysystem;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

import net.pelderex.lightlobbysystem.selector.LobbyHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test fails after 20 seconds, which also ends the busy waits in awaitSelector if the
 * selector never rebuilds.
 */
@Timeout(20)
class LightLobbySystemTest {
    @TempDir
    Path dir;
    /**
     * Every server prints into this one buffer, so lobby output and plugin messages land beside
     * the hub's.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final List<Server> servers = new ArrayList<>();
    private Server hub;
    private Path config;

    @AfterEach
    void stopServers() { servers.forEach(server -> server.handle("stop")); }

    private static String defaultConfig() throws IOException { return Files.readString(Path.of("target/classes/config.yml")); }

    private Server start(String name, int port, String... players) throws Exception {
        Path folder = Files.createDirectories(dir.resolve(name));
        Files.writeString(folder.resolve("server.properties"), "server-ip=127.0.0.1\nserver-port=" + port);
        Server server = new Server(folder.toFile(), new PrintStream(output, true, StandardCharsets.UTF_8));
        server.start();
        servers.add(server);
        for (String player : players) {
            server.handle("join " + player);
        }
        return server;
    }

    /** The hub with the built plug-in; Early joins before it is enabled. */
    private void startHub(String configText) throws Exception {
        config = dir.resolve("hub/plugins/LightLobbySystem/config.yml");
        if (configText != null) {
            Files.createDirectories(config.getParent());
            Files.writeString(config, configText);
        }
        hub = start("hub", 25565, "Early");
        // The plug-in is loaded only after start, so Early is already online and no join event for
        // him reaches it.
        hub.loadPlugin(new File("target/classes"));
    }

    /** Hub with Alex, his selector an EMERALD_BLOCK; Lobby 1 with two players; Lobby 2 full with its one; Down, where nothing listens. */
    private void startLobbies() throws Exception {
        start("lobby1", 25566, "Ann", "Cy");
        start("lobby2", 25567, "Bob");
        // Down points at port 25568, where no server is started, so its ping finds nothing; the
        // appended line relies on the default config ending inside the lobbies map at a four-space
        // indent.
        startHub(defaultConfig().replace("NETHER_STAR", "EMERALD_BLOCK") + "    3: {name: Down, ip: 127.0.0.1, port: 25568, bungeeName: down, maxplayers: 20}\n");
        run("join Alex");
        awaitSelector();
    }

    /** Waits for a run of the selector task that began after this call, and for its end. */
    private static void awaitSelector() throws InterruptedException {
        // A first change may only finish a run that was already under way when this was called, so
        // a second change is awaited.
        for (int run = 0; run < 2; run++) {
            Inventory old = LobbyHandler.getInv();
            // Compared by identity, so the test expects each run to build a new Inventory rather
            // than refill the old one.
            while (LobbyHandler.getInv() == old) {
                Thread.sleep(10);
            }
        }
    }

    private String run(String line) {
        output.reset();
        hub.handle(line);
        return output.toString(StandardCharsets.UTF_8);
    }

    private boolean channelRegistered() { return Bukkit.getMessenger().isOutgoingChannelRegistered(LightLobbySystem.getInstance(), "BungeeCord"); }

    @Test
    void enableCopiesTheDefaultConfigAndRegisters() throws Exception {
        startHub(null);
        assertTrue(Files.exists(config));
        assertTrue(channelRegistered());
        assertTrue(run("join Alex").contains("  0: 1x NETHER_STAR \u00a7bLobbies [\u00a77Right-click, \u00a77to choose]"));
        // Early joined before the plug-in was enabled and so holds no selector item: the
        // right-click is not cancelled and opens nothing.
        assertEquals("cancelled: false\nNo inventory open\n", run("use Early"));
        assertTrue(run("llsreload").startsWith(ChatColor.GREEN + "Successfully reloaded the config!"));
    }

    @Test
    void unknownMaterialDisablesBeforeAnythingIsRegistered() throws Exception {
        startHub(defaultConfig().replace("EMERALD_BLOCK", "DIAMOND"));
        assertFalse(LightLobbySystem.getInstance().isEnabled());
        // callEvent skips listeners of a disabled plug-in, so Alex gets no selector item.
        assertFalse(run("join Alex").contains("NETHER_STAR"));
    }

    @Test
    void selectorShowsEachLobbyWithItsPingedCount() throws Exception {
        startLobbies();
        // Slot 0 is the hub, marked as the current server with Early and Alex counted as 2/20;
        // Lobby 1 shows its two players, Lobby 2 its limit of one, and Down is still listed at
        // 0/20 though its ping finds no server.
        assertEquals("""
                cancelled: true
                "Lobbies", 9 slots:
                  0: 1x REDSTONE_BLOCK \u00a7cHub [\u00a7e2/20, \u00a7eYou are here] [HIDE_ENCHANTS] enchanted LUCK 1
                  1: 2x EMERALD_BLOCK \u00a79Lobby 1 [\u00a7a2/20]
                  2: 3x REDSTONE_BLOCK \u00a7cLobby 2 [\u00a7c1/1, \u00a7cFull]
                  3: 4x EMERALD_BLOCK \u00a79Down [\u00a7a0/20]
                """, run("use Alex"));
    }

    @Test
    void clickConnectsOnlyToAJoinableLobby() throws Exception {
        startLobbies();
        // Before use Alex has no open inventory, so the click lands on slot 0 of his own
        // inventory, the selector item, and is not cancelled.
        assertEquals("cancelled: false\n", run("click Alex 0"));
        run("use Alex");
        // Only Lobby 1 is joinable: the Connect message is printed while the event runs, before
        // the cancelled flag.
        assertEquals("Alex: plugin message on BungeeCord: Connect lobby1\ncancelled: true\n", run("click Alex 1"));
        // Slot 0 is the hub Alex is on and slot 2 the full Lobby 2; both clicks are cancelled and
        // send nothing.
        assertEquals("cancelled: true\n", run("click Alex 0"));
        assertEquals("cancelled: true\n", run("click Alex 2"));
    }

    @Test
    void reloadRereadsTheConfigAndAnUnknownMaterialDisablesAll() throws Exception {
        startLobbies();
        Files.writeString(config, Files.readString(config).replace("name: Lobbies", "name: Servers"));
        run("llsreload");
        // The new title appears only once the selector is rebuilt, hence the wait.
        awaitSelector();
        assertTrue(run("use Alex").contains("\"Servers\""));
        Files.writeString(config, Files.readString(config).replace("EMERALD_BLOCK", "DIAMOND"));
        run("llsreload");
        // Disabled: the channel is unregistered and the task stops.
        assertFalse(LightLobbySystem.getInstance().isEnabled());
        assertFalse(channelRegistered());
        Inventory built = LobbyHandler.getInv();
        // The same instance a second later is taken to mean no further run replaced it.
        Thread.sleep(1000);
        assertSame(built, LobbyHandler.getInv());
    }
}
