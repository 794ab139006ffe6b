/*
 * Loads and reads the per-type YAML files: the static setup and reload return a FileConfiguration
 * that each subclass stores in its own static field, and the instance getters read it through
 * file(), each path prefixed with the block's material or the entity's type. Because file() hands
 * back that field, every view sees a reload at once, and getters called before setup meet null.
 */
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
			// Copies the jar resource with the file's name, so every per-type file needs a bundled
			// default of that name.
			Experience.getInstance().saveResource(file.getName(), false);
		}
		return YamlConfiguration.loadConfiguration(file);
	}
	/** A missing file keeps the previously loaded values. */
	static FileConfiguration reload(File file, FileConfiguration config) {
		return file.exists() ? YamlConfiguration.loadConfiguration(file) : config;
	}
	protected abstract FileConfiguration file();
	private String key(Object blockOrEntity) {
		// Any argument that is not a Block is cast to Entity, so it must be one of the two; e.g. a
		// DIAMOND_ORE block gives "DIAMOND_ORE.".
		return (blockOrEntity instanceof Block ? ((Block) blockOrEntity).getType() : ((Entity) blockOrEntity).getType()) + ".";
	}
	public boolean blockEnabled(Block block) {
		return file().getBoolean(key(block) + "enable");
	}
	public int getChance(Object blockOrEntity) {
		return file().getInt(key(blockOrEntity) + "chance");
	}
	public boolean particleEnabled(Object blockOrEntity) {
		return file().getBoolean(key(blockOrEntity) + "particle.enable");
	}
	public String getParticleType(Object blockOrEntity) {
		return file().getString(key(blockOrEntity) + "particle.type");
	}
	public int getParticleCount(Object blockOrEntity) {
		return file().getInt(key(blockOrEntity) + "particle.count");
	}
	public double getParticleOffsetX(Object blockOrEntity) {
		return file().getDouble(key(blockOrEntity) + "particle.offsetX");
	}
	public double getParticleOffsetY(Object blockOrEntity) {
		return file().getDouble(key(blockOrEntity) + "particle.offsetY");
	}
	public double getParticleOffsetZ(Object blockOrEntity) {
		return file().getDouble(key(blockOrEntity) + "particle.offsetZ");
	}
	public boolean soundEnabled(Object blockOrEntity) {
		return file().getBoolean(key(blockOrEntity) + "sound.enable");
	}
	public String getSoundType(Object blockOrEntity) {
		return file().getString(key(blockOrEntity) + "sound.type");
	}
	/**
	 * Volume and pitch come back as text, null when absent, so callers parse them themselves.
	 */
	public String getSoundVolume(Object blockOrEntity) {
		return file().getString(key(blockOrEntity) + "sound.volume");
	}
	public String getSoundPitch(Object blockOrEntity) {
		return file().getString(key(blockOrEntity) + "sound.pitch");
	}
	public int getExperienceAmount(Object blockOrEntity) {
		return file().getInt(key(blockOrEntity) + "amount");
	}
}
