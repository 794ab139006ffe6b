package net.almerex.experience.files;

import java.io.File;

import net.almerex.experience.Experience;

import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;

/**
 * The reads of one per-type file that the older listeners make, keyed by a block's material or an
 * entity's type, as the registered listeners key them.
 */
public abstract class TypeConfig {
	/** Writes the default file when it is missing, then loads it. */
	static FileConfiguration setup(File file) {
		if (!file.exists()) {
			Experience.getInstance().saveResource(file.getName(), false);
		}
		return YamlConfiguration.loadConfiguration(file);
	}
	/** A missing file keeps the previously loaded values. */
	static FileConfiguration reload(File file, FileConfiguration config) {
		return file.exists() ? YamlConfiguration.loadConfiguration(file) : config;
	}
	protected abstract FileConfiguration file();
	private String key(Object type) {
		return (type instanceof Block ? ((Block) type).getType() : ((Entity) type).getType()) + ".";
	}
	public boolean blockEnabled(Block block) {
		return file().getBoolean(key(block) + "enable");
	}
	public int getChance(Object type) {
		return file().getInt(key(type) + "chance");
	}
	public boolean particleEnabled(Object type) {
		return file().getBoolean(key(type) + "particle.enable");
	}
	public String getParticleType(Object type) {
		return file().getString(key(type) + "particle.type");
	}
	public int getParticleCount(Object type) {
		return file().getInt(key(type) + "particle.count");
	}
	public double getParticleOffsetX(Object type) {
		return file().getDouble(key(type) + "particle.offsetX");
	}
	public double getParticleOffsetY(Object type) {
		return file().getDouble(key(type) + "particle.offsetY");
	}
	public double getParticleOffsetZ(Object type) {
		return file().getDouble(key(type) + "particle.offsetZ");
	}
	public boolean soundEnabled(Object type) {
		return file().getBoolean(key(type) + "sound.enable");
	}
	public String getSoundType(Object type) {
		return file().getString(key(type) + "sound.type");
	}
	public String getSoundVolume(Object type) {
		return file().getString(key(type) + "sound.volume");
	}
	public String getSoundPitch(Object type) {
		return file().getString(key(type) + "sound.pitch");
	}
	public int getExperienceAmount(Object type) {
		return file().getInt(key(type) + "amount");
	}
}
