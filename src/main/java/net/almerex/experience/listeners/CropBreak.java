/*
 * Grants experience when a player breaks a fully grown crop. The CropsConfig entry and a
 * per-material permission gate the event. Only blocks in the CROPS tag whose age equals the
 * configured maximum qualify. A percentage roll then triggers particles and a sound for that
 * player and sets the event's experience drop.
 */
package net.almerex.experience.listeners;

import java.util.Random;

import net.almerex.experience.Experience;
import net.almerex.experience.files.CropsConfig;

import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.Tag;
import org.bukkit.block.data.Ageable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class CropBreak implements Listener {
    private CropsConfig getCropsConfig() {
        return Experience.getCropsConfig();
    }
    public CropBreak(Experience plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onCropBreak(BlockBreakEvent event) {
        if (!getCropsConfig().blockEnabled(event.getBlock()))
            return;
        if (!event.getPlayer().hasPermission("experience.crops." + event.getBlock().getType()))
            return;
        // This tag check must come before the Ageable cast below, because it keeps other blocks
        // from reaching the cast.
        if (!Tag.CROPS.isTagged(event.getBlock().getType()))
            return;
        Ageable crop = (Ageable) event.getBlock().getBlockData();
        // The comparison is exact: with a configured maximum of 7, a crop at age 6 gives nothing.
        if (crop.getAge() == getCropsConfig().getMaxAge(event.getBlock())) {
            // A chance of 50 fires on 50 of the 100 possible rolls, 0 to 49.
            if (getCropsConfig().getChance(event.getBlock()) > new Random().nextInt(100)) {
                if (getCropsConfig().particleEnabled(event.getBlock()))
                    event.getPlayer().spawnParticle(Particle.valueOf(getCropsConfig().getParticleType(event.getBlock())), event.getBlock().getLocation().add(0.5,0.3,0.5), getCropsConfig().getParticleCount(event.getBlock()), getCropsConfig().getParticleOffsetX(event.getBlock()), getCropsConfig().getParticleOffsetY(event.getBlock()), getCropsConfig().getParticleOffsetZ(event.getBlock()), 0);
                if (getCropsConfig().soundEnabled(event.getBlock()))
                    event.getPlayer().playSound(event.getBlock().getLocation().add(0.5,0.3,0.5), Sound.valueOf(getCropsConfig().getSoundType(event.getBlock())), Float.valueOf(getCropsConfig().getSoundVolume(event.getBlock())), Float.valueOf(getCropsConfig().getSoundPitch(event.getBlock())));
                event.setExpToDrop(getCropsConfig().getExperienceAmount(event.getBlock()));
            }
        }
    }
}
