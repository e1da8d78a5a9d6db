// Minecraft server API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {
    private String name;
    private File dataFolder;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private boolean enabled;

    public final void init(String name, File dataFolder, Iterable<String> commandNames) {
        this.name = name;
        this.dataFolder = dataFolder;
        commandNames.forEach(command -> commands.put(command, new PluginCommand(this)));
    }

    public void onEnable() { }

    public void onDisable() { }

    public final Server getServer() { return Bukkit.getServer(); }

    public final String getName() { return name; }

    public final File getDataFolder() { return dataFolder; }

    public final boolean isEnabled() { return enabled; }

    public final void setEnabled(boolean enabled) { this.enabled = enabled; }

    public PluginCommand getCommand(String name) { return commands.get(name); }

    public void saveResource(String resourcePath, boolean replace) {
        File out = new File(dataFolder, resourcePath);
        // Returns silently here; Bukkit logs a warning that the file already exists.
        if (!replace && out.exists()) {
            return;
        }
        // A missing resource ends in a NullPointerException from Files.copy; Bukkit throws
        // IllegalArgumentException naming the resource.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
            out.getParentFile().mkdirs();
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
