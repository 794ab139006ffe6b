package net.almerex.experience.files;

import java.io.File;

import net.almerex.experience.Experience;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class BlocksConfig extends TypeConfig {
	private static final File file = new File(Experience.getInstance().getDataFolder(), "blocks.yml");
	private static FileConfiguration config;
	public static void setup() {
		if (!file.exists()) {
			Experience.getInstance().saveResource("blocks.yml", false);
		}
		config = YamlConfiguration.loadConfiguration(file);
	}
	public static FileConfiguration get() {
		return config;
	}
	public static void reload() {
		// A missing file keeps the previously loaded values.
		if (file.exists()) {
			config = YamlConfiguration.loadConfiguration(file);
		}
	}
	@Override
	protected FileConfiguration file() {
		return config;
	}
}
