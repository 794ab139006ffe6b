/*
 * Gives experience when a player shears an entity. The handler checks the world list, the
 * experience.shear permission shared with beehive shearing, and the entity type's enable flag in
 * the shear file. On a successful percentage roll it shows optional effects to the player and
 * spawns an experience orb holding the configured amount.
 */
package net.almerex.experience.listeners.shear;

import java.util.Random;

import net.almerex.experience.Experience;
import net.almerex.experience.files.Config;
import net.almerex.experience.files.ShearConfig;

import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerShearEntityEvent;

public class ShearEntity implements Listener {
    public ShearEntity(Experience plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onShearEntity(PlayerShearEntityEvent event) {
        // Because this runs at HIGHEST priority, any cancel from lower-priority handlers is
        // already visible here.
        if (event.isCancelled()) {
            return;
        }
        if (!Config.get().getStringList("worlds").contains(event.getPlayer().getWorld().getName())) {
            return;
        }
        if (!event.getPlayer().hasPermission("experience.shear")) {
            return;
        }
        // The key is the entity type name, such as SHEEP.enable, read from the same file as the
        // beehive materials; an absent key reads false.
        if (!ShearConfig.get().getBoolean(event.getEntity().getType() + ".enable")) {
            return;
        }
        // nextInt(100) returns 0 to 99, so a chance of 60 passes on rolls 0 to 59; a chance of 0
        // never passes.
        if (ShearConfig.get().getInt(event.getEntity().getType() + ".chance") > new Random().nextInt(100)) {
            if (ShearConfig.get().getBoolean(event.getEntity().getType() + ".particle.enable")) {
                // An entity location is a point, not a block corner, so the effects are placed on
                // it, 0.3 up.
                event.getPlayer().spawnParticle(Particle.valueOf(ShearConfig.get().getString(event.getEntity().getType() + ".particle.type")), event.getEntity().getLocation().add(0, 0.3, 0), ShearConfig.get().getInt(event.getEntity().getType() + ".particle.count"), ShearConfig.get().getDouble(event.getEntity().getType() + ".particle.offsetX"), ShearConfig.get().getDouble(event.getEntity().getType() + ".particle.offsetY"), ShearConfig.get().getDouble(event.getEntity().getType() + ".particle.offsetZ"), 0);
            }
            // Volume and pitch are read as strings and parsed with Float.valueOf, so each must
            // hold a number such as 1.0.
            if (ShearConfig.get().getBoolean(event.getEntity().getType() + ".sound.enable")) {
                event.getPlayer().playSound(event.getEntity().getLocation().add(0, 0.3, 0), Sound.valueOf(ShearConfig.get().getString(event.getEntity().getType() + ".sound.type")), Float.valueOf(ShearConfig.get().getString(event.getEntity().getType() + ".sound.volume")), Float.valueOf(ShearConfig.get().getString(event.getEntity().getType() + ".sound.pitch")));
            }
            // The orb is a separate entity, spawned at the entity's own location.
            ExperienceOrb experience = (ExperienceOrb) event.getPlayer().getWorld().spawnEntity(event.getEntity().getLocation(), EntityType.EXPERIENCE_ORB);
            // The amount is read per entity type; an absent key gives the orb 0 experience.
            experience.setExperience(ShearConfig.get().getInt(event.getEntity().getType() + ".amount"));
        }
    }
}
