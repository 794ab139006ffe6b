/*
 * Gives experience when a player harvests a block in place through PlayerHarvestBlockEvent. The
 * handler checks the world list, the experience.harvest permission and the material's enable flag
 * in the harvest file. On a successful percentage roll it shows optional effects to the player and
 * spawns a new experience orb at the block holding the configured amount.
 */
package net.almerex.experience.listeners.harvest;

import java.util.Random;

import net.almerex.experience.Experience;
import net.almerex.experience.files.Config;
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
    public HarvestBlock(Experience plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onHarvestBlock(PlayerHarvestBlockEvent event) {
        // Running at HIGHEST priority lets this see cancels made by earlier handlers, and a
        // cancelled harvest gives nothing.
        if (event.isCancelled()) {
            return;
        }
        if (!Config.get().getStringList("worlds").contains(event.getPlayer().getWorld().getName())) {
            return;
        }
        if (!event.getPlayer().hasPermission("experience.harvest")) {
            return;
        }
        // The key is the harvested block's material name, such as SWEET_BERRY_BUSH.enable; an
        // absent key reads false.
        if (!HarvestConfig.get().getBoolean(event.getHarvestedBlock().getType() + ".enable")) {
            return;
        }
        // A chance of 25 passes when nextInt(100) returns 0 to 24, one roll in four; a missing
        // chance reads 0 and never passes.
        if (HarvestConfig.get().getInt(event.getHarvestedBlock().getType() + ".chance") > new Random().nextInt(100)) {
            if (HarvestConfig.get().getBoolean(event.getHarvestedBlock().getType() + ".particle.enable")) {
                // Particles and sound go to this player only, at the block centre 0.3 above its
                // lower corner.
                event.getPlayer().spawnParticle(Particle.valueOf(HarvestConfig.get().getString(event.getHarvestedBlock().getType() + ".particle.type")), event.getHarvestedBlock().getLocation().add(0.5, 0.3, 0.5), HarvestConfig.get().getInt(event.getHarvestedBlock().getType() + ".particle.count"), HarvestConfig.get().getDouble(event.getHarvestedBlock().getType() + ".particle.offsetX"), HarvestConfig.get().getDouble(event.getHarvestedBlock().getType() + ".particle.offsetY"), HarvestConfig.get().getDouble(event.getHarvestedBlock().getType() + ".particle.offsetZ"), 0);
            }
            if (HarvestConfig.get().getBoolean(event.getHarvestedBlock().getType() + ".sound.enable")) {
                event.getPlayer().playSound(event.getHarvestedBlock().getLocation().add(0.5, 0.3, 0.5), Sound.valueOf(HarvestConfig.get().getString(event.getHarvestedBlock().getType() + ".sound.type")), Float.valueOf(HarvestConfig.get().getString(event.getHarvestedBlock().getType() + ".sound.volume")), Float.valueOf(HarvestConfig.get().getString(event.getHarvestedBlock().getType() + ".sound.pitch")));
            }
            // The experience comes from a separate orb spawned in the world at the block centre,
            // 0.3 up.
            ExperienceOrb experience = (ExperienceOrb) event.getPlayer().getWorld().spawnEntity(event.getHarvestedBlock().getLocation().add(0.5, 0.3, 0.5), EntityType.EXPERIENCE_ORB);
            // An absent amount reads as 0, which leaves the spawned orb holding no experience.
            experience.setExperience(HarvestConfig.get().getInt(event.getHarvestedBlock().getType() + ".amount"));
        }
    }
}
