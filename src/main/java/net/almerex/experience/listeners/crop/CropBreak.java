/*
 * Gives experience when a player breaks a fully grown crop. After the world, permission and
 * per-material enable checks, the crop's current age must equal the configured max-age. A
 * percentage roll then decides whether to show effects to the player and replace the event's
 * experience drop.
 */
package net.almerex.experience.listeners.crop;

import java.util.Random;

import net.almerex.experience.Experience;
import net.almerex.experience.files.Config;
import net.almerex.experience.files.CropsConfig;

import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.data.Ageable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class CropBreak implements Listener {
    public CropBreak(Experience plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onCropBreak(BlockBreakEvent event) {
        // Cancellations from lower-priority handlers are seen here, because this handler runs at
        // HIGHEST priority.
        if (event.isCancelled()) {
            return;
        }
        if (!Config.get().getStringList("worlds").contains(event.getPlayer().getWorld().getName())) {
            return;
        }
        if (!event.getPlayer().hasPermission("experience.crops")) {
            return;
        }
        if (!CropsConfig.get().getBoolean(event.getBlock().getType() + ".enable")) {
            return;
        }
        // The cast needs every material enabled in the crops file to have ageable block data; any
        // other type fails here before the roll.
        Ageable crop = (Ageable) event.getBlock().getBlockData();
        // The age must match exactly: with max-age 7, a crop at age 6 gives nothing; an absent
        // max-age reads as 0, so only age-0 crops pass.
        if (crop.getAge() != CropsConfig.get().getInt(event.getBlock().getType() + ".max-age")) {
            return;
        }
        // A chance of 50 passes on rolls 0 to 49 of 0 to 99, so roughly half the mature breaks.
        if (CropsConfig.get().getInt(event.getBlock().getType() + ".chance") > new Random().nextInt(100)) {
            if (CropsConfig.get().getBoolean(event.getBlock().getType() + ".particle.enable")) {
                event.getPlayer().spawnParticle(Particle.valueOf(CropsConfig.get().getString(event.getBlock().getType() + ".particle.type")), event.getBlock().getLocation().add(0.5, 0.3, 0.5), CropsConfig.get().getInt(event.getBlock().getType() + ".particle.count"), CropsConfig.get().getDouble(event.getBlock().getType() + ".particle.offsetX"), CropsConfig.get().getDouble(event.getBlock().getType() + ".particle.offsetY"), CropsConfig.get().getDouble(event.getBlock().getType() + ".particle.offsetZ"), 0);
            }
            if (CropsConfig.get().getBoolean(event.getBlock().getType() + ".sound.enable")) {
                event.getPlayer().playSound(event.getBlock().getLocation().add(0.5, 0.3, 0.5), Sound.valueOf(CropsConfig.get().getString(event.getBlock().getType() + ".sound.type")), Float.valueOf(CropsConfig.get().getString(event.getBlock().getType() + ".sound.volume")), Float.valueOf(CropsConfig.get().getString(event.getBlock().getType() + ".sound.pitch")));
            }
            // BlockBreak writes this same field on this event too, so a material enabled in both
            // files keeps whichever value is set last.
            event.setExpToDrop(CropsConfig.get().getInt(event.getBlock().getType() + ".amount"));
        }
    }
}
