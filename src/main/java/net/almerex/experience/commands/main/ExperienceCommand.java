/*
 * Reload command: a sender without experience.reload is refused, anything but the single argument
 * reload (any case) gets the usage line, and otherwise Files.reload runs.
 */
package net.almerex.experience.commands.main;

import net.almerex.experience.files.Files;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ExperienceCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("experience.reload")) {
            sender.sendMessage("You do not have permission to use this command.");
            // Returning true keeps Bukkit from also sending the plugin.yml usage text.
            return true;
        }
        if (args.length != 1 || !args[0].equalsIgnoreCase("reload")) {
            sender.sendMessage("Usage: /" + label + " reload");
            return true;
        }
        Files.reload();
        sender.sendMessage("Experience files reloaded.");
        return true;
    }
}
