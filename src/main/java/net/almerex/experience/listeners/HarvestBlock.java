/*
 * Rewards harvesting a block through PlayerHarvestBlockEvent, which fires when a player collects
 * from a block without breaking it. The HarvestConfig entry and a per-material permission gate the
 * event. A percentage roll then decides the reward: particles and a sound sent to that player,
 * plus an experience orb spawned at the block.
 */
package net.almerex.experience.listeners;

import java.util.Random;

import net.almerex.experience.Experience;
import net.almerex.experience.files.HarvestConfig;

import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerHarvestBlockEvent;

public class HarvestBlock implements Listener {
    private HarvestConfig getHarvestConfig() {
        return Experience.getHarvestConfig();
    }
    public HarvestBlock(Experience plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onHarvestBlock(PlayerHarvestBlockEvent event) {
        // The config is checked before the permission, so disabled blocks return without a
        // permission lookup.
        if (!getHarvestConfig().blockEnabled(event.getHarvestedBlock()))
            return;
        if (!event.getPlayer().hasPermission("experience.harvest." + event.getHarvestedBlock().getType()))
            return;
        // A chance of 10 fires only on rolls 0 to 9, which is ten of the 100 equally likely
        // values.
        if (getHarvestConfig().getChance(event.getHarvestedBlock()) > new Random().nextInt(100)) {
            if (getHarvestConfig().particleEnabled(event.getHarvestedBlock()))
                event.getPlayer().spawnParticle(Particle.valueOf(getHarvestConfig().getParticleType(event.getHarvestedBlock())), event.getHarvestedBlock().getLocation().add(0.5,0.3,0.5), getHarvestConfig().getParticleCount(event.getHarvestedBlock()), getHarvestConfig().getParticleOffsetX(event.getHarvestedBlock()), getHarvestConfig().getParticleOffsetY(event.getHarvestedBlock()), getHarvestConfig().getParticleOffsetZ(event.getHarvestedBlock()), 0);
            if (getHarvestConfig().soundEnabled(event.getHarvestedBlock()))
                event.getPlayer().playSound(event.getHarvestedBlock().getLocation().add(0.5,0.3,0.5), Sound.valueOf(getHarvestConfig().getSoundType(event.getHarvestedBlock())), Float.valueOf(getHarvestConfig().getSoundVolume(event.getHarvestedBlock())), Float.valueOf(getHarvestConfig().getSoundPitch(event.getHarvestedBlock())));
            // This event carries no experience field, so an orb is spawned in the player's world
            // at the block's horizontal center, 0.3 above its base, the same spot as the effects.
            ExperienceOrb experience = (ExperienceOrb) event.getPlayer().getWorld().spawnEntity(event.getHarvestedBlock().getLocation().add(0.5,0.3,0.5), EntityType.EXPERIENCE_ORB);
            // Setting the value replaces whatever amount the newly spawned orb had.
            experience.setExperience(getHarvestConfig().getExperienceAmount(event.getHarvestedBlock()));
        }
    }
}
