/*
 * Binds the plugin's experience command to a new ExperienceCommand instance, which then handles
 * each invocation.
 */
package net.almerex.experience.commands;

import net.almerex.experience.Experience;
import net.almerex.experience.commands.main.ExperienceCommand;

public class Commands {
    public static void start(Experience plugin) {
        plugin.getCommand("experience").setExecutor(new ExperienceCommand());
    }
}
