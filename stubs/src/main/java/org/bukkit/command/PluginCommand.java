// Minecraft server API stand-in.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {
    private final JavaPlugin owner;
    private CommandExecutor executor;

    public PluginCommand(JavaPlugin owner) { this.owner = owner; }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    public boolean execute(CommandSender sender, String label, String[] args) {
        // Bukkit throws a CommandException here rather than messaging the sender.
        if (!owner.isEnabled()) {
            sender.sendMessage("Cannot run " + label + ": " + owner.getName() + " is disabled");
            return false;
        }
        return executor.onCommand(sender, this, label, args);
    }
}
