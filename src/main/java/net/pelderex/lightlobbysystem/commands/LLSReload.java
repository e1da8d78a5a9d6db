/*
 * Handles the reload command: it rereads the config file from disk, tells the sender, then
 * rechecks the materials, so a bad edit disables the plugin the same way as at startup.
 */
package net.pelderex.lightlobbysystem.commands;

import net.pelderex.lightlobbysystem.config.CustomConfigFile;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class LLSReload implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        CustomConfigFile.reload();
        sender.sendMessage(ChatColor.GREEN + "Successfully reloaded the config! Now verifying if it is correctly completed...");
        CustomConfigFile.verify();
        return true;
    }
}
