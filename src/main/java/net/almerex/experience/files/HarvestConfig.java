/*
 * Keeps harvest.yml in a static field that every HarvestConfig view reads and reload swaps;
 * without an earlier setup, get and the views see a null config.
 */
package net.almerex.experience.files;

import java.io.File;

import net.almerex.experience.Experience;

import org.bukkit.configuration.file.FileConfiguration;

public class HarvestConfig extends TypeConfig {
	private static final File file = new File(Experience.getInstance().getDataFolder(), "harvest.yml");
	private static FileConfiguration config;
	public static void setup() {
		config = setup(file);
	}
	public static FileConfiguration get() {
		return config;
	}
	public static void reload() {
		config = reload(file, config);
	}
	@Override
	protected FileConfiguration file() {
		return config;
	}
}
