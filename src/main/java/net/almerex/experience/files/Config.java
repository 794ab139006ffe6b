/*
 * Holds the main config.yml from the plugin's data folder, parsed when this class is first used,
 * so Experience.getInstance() must already be set by then.
 */
package net.almerex.experience.files;

import java.io.File;

import net.almerex.experience.Experience;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {
	private static final File file = new File(Experience.getInstance().getDataFolder(), "config.yml");
	private static FileConfiguration config = YamlConfiguration.loadConfiguration(file);
	public static FileConfiguration get() {
		return config;
	}
	/**
	 * A freshly parsed copy replaces the old one only when the file exists, so deleting it keeps
	 * the last loaded values.
	 */
	public static void reload() {
		if (file.exists()) {
			config = YamlConfiguration.loadConfiguration(file);
		}
	}
}
