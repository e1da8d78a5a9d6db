// Stand-in of the Minecraft server: the API's Server, and a console.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File folder;
    private final PrintStream out;
    private final Properties properties = new Properties();
    private final PluginManager pluginManager = new PluginManager();
    private final Messenger messenger = new Messenger();
    private final Map<String, Player> players = new ConcurrentHashMap<>();
    private final ServerSocket status = new ServerSocket();

    /** Reads server.properties in the folder; a missing key has a server's default. */
    public Server(File folder, PrintStream out) throws IOException {
        this.folder = folder;
        this.out = out;
        File file = new File(folder, "server.properties");
        if (file.exists()) {
            try (Reader reader = new FileReader(file)) {
                properties.load(reader);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), new PrintStream(System.out, true, StandardCharsets.UTF_8));
        server.start();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine() && server.handle(in.nextLine())) { }
    }

    public String getIp() { return properties.getProperty("server-ip", ""); }

    public int getPort() { return Integer.parseInt(properties.getProperty("server-port", "25565")); }

    public PluginManager getPluginManager() { return pluginManager; }

    public Messenger getMessenger() { return messenger; }

    /** Answers status pings on server-ip:server-port, then loads every plugins/*.jar. */
    public void start() throws Exception {
        status.bind(new InetSocketAddress(getIp(), getPort()));
        Thread pings = new Thread(this::answerPings);
        pings.setDaemon(true);
        pings.start();
        File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            loadPlugin(jar);
        }
    }

    /** Loads a plug-in jar or classes folder as a server does. */
    public JavaPlugin loadPlugin(File source) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {source.toURI().toURL()}, getClass().getClassLoader());
        // Only name, main and commands are read from plugin.yml; a server also requires a version
        // and rejects a description without one.
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        String name = (String) description.get("name");
        Map<String, ?> commands = (Map<String, ?>) description.getOrDefault("commands", Map.of());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        // Set again on every load, so the last server to load a plug-in becomes Bukkit's; Bukkit
        // itself refuses to replace its server.
        Bukkit.setServer(this);
        plugin.init(name, new File(folder, "plugins/" + name), commands.keySet());
        pluginManager.enablePlugin(plugin);
        out.println(plugin.isEnabled() ? "Enabled " + name : name + " is disabled");
        return plugin;
    }

    /** Runs one console line; false after stop. */
    public boolean handle(String line) {
        String[] args = line.trim().split("\\s+");
        Player player = players.get(args.length > 1 ? args[1] : "");
        try {
            for (JavaPlugin plugin : pluginManager.getPlugins()) {
                PluginCommand command = plugin.getCommand(args[0]);
                if (command != null) {
                    command.execute(out::println, args[0], Arrays.copyOfRange(args, 1, args.length));
                    return true;
                }
            }
            if (args[0].equals("stop")) {
                // Disables plug-ins and closes the status socket only; a server also kicks its
                // players and saves its worlds.
                pluginManager.getPlugins().forEach(pluginManager::disablePlugin);
                status.close();
                return false;
            } else if (args[0].equals("join") && args.length == 2) {
                player = new Player(args[1], out);
                players.put(args[1], player);
                pluginManager.callEvent(new PlayerJoinEvent(player));
                out.println(player.getInventory());
            } else if (player == null) {
                out.println("Unknown command, or no such player online: " + line);
            } else if (args[0].equals("quit")) {
                players.remove(args[1]);
            } else if (args[0].equals("use")) {
                // A right-click with the item in the held slot, the first of the hotbar.
                player.openInventory(null);
                call(new PlayerInteractEvent(player, player.getInventory().getItem(0)));
                out.println(player.getOpenInventory() == null ? "No inventory open" : player.getOpenInventory());
            } else if (args[0].equals("click")) {
                Inventory clicked = Objects.requireNonNullElse(player.getOpenInventory(), player.getInventory());
                call(new InventoryClickEvent(player, clicked, Integer.parseInt(args[2])));
            } else {
                out.println("Unknown command: " + line);
            }
        } catch (Exception e) {
            out.println("Error: " + e);
        }
        return true;
    }

    private void call(Cancellable event) throws ReflectiveOperationException {
        pluginManager.callEvent(event);
        out.println("cancelled: " + event.isCancelled());
    }

    /** Server List Ping: skips the handshake and the status request, then sends the status JSON. */
    private void answerPings() {
        while (!status.isClosed()) {
            try (Socket socket = status.accept()) {
                socket.setSoTimeout(1000);
                DataInputStream in = new DataInputStream(socket.getInputStream());
                // Both packets are skipped unread, whatever their ids or next state, and a later
                // ping packet gets no pong, unlike a server.
                for (int packet = 0; packet < 2; packet++) {
                    int length = 0;
                    for (int shift = 0, b = 0x80; (b & 0x80) != 0; shift += 7) {
                        b = in.readByte();
                        length |= (b & 0x7F) << shift;
                    }
                    in.readFully(new byte[length]);
                }
                // Only player counts are sent; a server's status also carries its version and
                // description.
                String json = "{\"players\":{\"online\":" + players.size() + ",\"max\":" + properties.getProperty("max-players", "20") + "}}";
                // Under 128 bytes, so each VarInt length is one byte.
                OutputStream socketOut = socket.getOutputStream();
                socketOut.write(new byte[] {(byte) (json.length() + 2), 0, (byte) json.length()});
                socketOut.write(json.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                // A client gone, or stop: the loop tells which.
            }
        }
    }
}
