/*
 * Plug-in entry point: enabling stores the running instance for static lookup, writes the default
 * config, then hands over to file, listener and command setup in that order. The static getters
 * give each caller a fresh per-type view.
 */
package net.almerex.experience;

import net.almerex.experience.commands.Commands;
import net.almerex.experience.files.BlocksConfig;
import net.almerex.experience.files.CropsConfig;
import net.almerex.experience.files.Files;
import net.almerex.experience.files.HarvestConfig;
import net.almerex.experience.files.ShearConfig;
import net.almerex.experience.listeners.Events;

import org.bukkit.plugin.java.JavaPlugin;

public class Experience extends JavaPlugin {
    private static Experience instance;
    public static Experience getInstance() {
        return instance;
    }
    @Override
    public void onEnable() {
        // Must come first: the config classes build their file paths through getInstance() in
        // static initialisers, which would throw on null.
        instance = this;
        saveDefaultConfig();
        Files.start();
        Events.start(this);
        Commands.start(this);
    }
    // The older listeners read their files through these views.
    public static BlocksConfig getBlocksConfig() {
        return new BlocksConfig();
    }
    public static CropsConfig getCropsConfig() {
        return new CropsConfig();
    }
    public static HarvestConfig getHarvestConfig() {
        return new HarvestConfig();
    }
    public static ShearConfig getShearConfig() {
        return new ShearConfig();
    }
}
