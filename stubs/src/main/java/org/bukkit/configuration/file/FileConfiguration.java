// Minecraft server API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private Object root;

    /** A missing or unreadable file gives an empty configuration, as on a server. */
    public static FileConfiguration loadConfiguration(File file) {
        FileConfiguration config = new YamlConfiguration();
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            config.root = new Yaml().load(reader);
        } catch (Exception e) {
            System.err.println("Cannot load " + file + ": " + e);
        }
        return config;
    }

    /** Walks a dotted path such as config.lobbies.0.name; YAML's number keys match their text. */
    private Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            Object next = null;
            if (node instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                    next = String.valueOf(entry.getKey()).equals(key) ? entry.getValue() : next;
                }
            }
            node = next;
        }
        return node;
    }

    public String getString(String path) { return Objects.toString(get(path), null); }

    public int getInt(String path) { return get(path) instanceof Number number ? number.intValue() : 0; }

    public void save(File file) throws IOException {
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            // Default SnakeYAML dumping may write nested maps in flow style; Bukkit writes block
            // style.
            new Yaml().dump(root, writer);
        }
    }
}
