package net.almerex.experience.files;

import java.io.File;

import net.almerex.experience.Experience;

import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class CropsConfig extends TypeConfig {
	private static final File file = new File(Experience.getInstance().getDataFolder(), "crops.yml");
	private static FileConfiguration config;
	public static void setup() {
		if (!file.exists()) {
			Experience.getInstance().saveResource("crops.yml", false);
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
	public int getMaxAge(Block block) {
		return config.getInt(block.getType() + ".max-age");
	}
}
