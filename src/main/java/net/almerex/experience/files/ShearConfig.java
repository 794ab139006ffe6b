/*
 * Keeps shear.yml in a static field shared by every view, with an enable check keyed by entity
 * type, since the inherited blockEnabled takes only blocks.
 */
package net.almerex.experience.files;

import java.io.File;

import net.almerex.experience.Experience;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;

public class ShearConfig extends TypeConfig {
	private static final File file = new File(Experience.getInstance().getDataFolder(), "shear.yml");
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
	public boolean entityEnabled(Entity entity) {
		// E.g. a sheep reads SHEEP.enable; a missing or non-boolean value means disabled.
		return config.getBoolean(entity.getType() + ".enable");
	}
}
