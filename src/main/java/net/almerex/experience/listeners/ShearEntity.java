/*
 * Rewards shearing an entity, such as a sheep, through PlayerShearEntityEvent. The shared
 * ShearConfig checks whether the entity type is enabled, and a permission under the same
 * experience.shear prefix as sheared blocks is required. A percentage roll then sends particles
 * and a sound to the player and drops an experience orb.
 */
package net.almerex.experience.listeners;

import java.util.Random;

import net.almerex.experience.Experience;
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
    private ShearConfig getShearConfig() {
        return Experience.getShearConfig();
    }
    public ShearEntity(Experience plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onShearEntity(PlayerShearEntityEvent event) {
        // Uses the entity variants of the ShearConfig lookups, keyed by the sheared entity rather
        // than by a block.
        if (!getShearConfig().entityEnabled(event.getEntity()))
            return;
        // The node is built from the entity type name, e.g. experience.shear.SHEEP.
        if (!event.getPlayer().hasPermission("experience.shear." + event.getEntity().getType()))
            return;
        // A chance of 75 fires on rolls 0 to 74 out of 0 to 99.
        if (getShearConfig().getChance(event.getEntity()) > new Random().nextInt(100)) {
            // An entity's location is already at its feet and horizontally centered, so the
            // effects only get a 0.3 vertical lift.
            if (getShearConfig().particleEnabled(event.getEntity()))
                event.getPlayer().spawnParticle(Particle.valueOf(getShearConfig().getParticleType(event.getEntity())), event.getEntity().getLocation().add(0,0.3,0), getShearConfig().getParticleCount(event.getEntity()), getShearConfig().getParticleOffsetX(event.getEntity()), getShearConfig().getParticleOffsetY(event.getEntity()), getShearConfig().getParticleOffsetZ(event.getEntity()), 0);
            if (getShearConfig().soundEnabled(event.getEntity()))
                event.getPlayer().playSound(event.getEntity().getLocation().add(0,0.3,0), Sound.valueOf(getShearConfig().getSoundType(event.getEntity())), Float.valueOf(getShearConfig().getSoundVolume(event.getEntity())), Float.valueOf(getShearConfig().getSoundPitch(event.getEntity())));
            // The shear event has no XP field, so an orb is spawned at the entity's feet.
            ExperienceOrb experience = (ExperienceOrb) event.getPlayer().getWorld().spawnEntity(event.getEntity().getLocation(), EntityType.EXPERIENCE_ORB);
            experience.setExperience(getShearConfig().getExperienceAmount(event.getEntity()));
        }
    }
}
