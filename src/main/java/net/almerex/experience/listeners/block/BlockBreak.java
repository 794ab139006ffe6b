/*
 * Gives experience when a player breaks a block. The handler checks the main config's world list
 * and a permission, looks up the blocks file by the block's material name, rolls a percentage
 * chance, shows optional effects and sets the event's experience drop.
 */
package net.almerex.experience.listeners.block;

import java.util.Random;

import net.almerex.experience.Experience;
import net.almerex.experience.files.BlocksConfig;
import net.almerex.experience.files.Config;

import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreak implements Listener {
    public BlockBreak(Experience plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onBlockBreak(BlockBreakEvent event) {
        // At HIGHEST priority this runs after lower priorities, so a cancel made by them is seen
        // and nothing is given.
        if (event.isCancelled()) {
            return;
        }
        if (!Config.get().getStringList("worlds").contains(event.getPlayer().getWorld().getName())) {
            return;
        }
        if (!event.getPlayer().hasPermission("experience.blocks")) {
            return;
        }
        // Keys are built from the material name, such as STONE.enable; an absent key reads as
        // false, so unlisted blocks are skipped.
        if (!BlocksConfig.get().getBoolean(event.getBlock().getType() + ".enable")) {
            return;
        }
        // nextInt(100) gives 0 to 99, so a chance of 30 passes on rolls 0 through 29; 0 never
        // passes, and 100 or more always does.
        if (BlocksConfig.get().getInt(event.getBlock().getType() + ".chance") > new Random().nextInt(100)) {
            if (BlocksConfig.get().getBoolean(event.getBlock().getType() + ".particle.enable")) {
                // A block location is its lower corner, so adding 0.5 on x and z centres the
                // effect and 0.3 lifts it.
                event.getPlayer().spawnParticle(Particle.valueOf(BlocksConfig.get().getString(event.getBlock().getType() + ".particle.type")), event.getBlock().getLocation().add(0.5, 0.3, 0.5), BlocksConfig.get().getInt(event.getBlock().getType() + ".particle.count"), BlocksConfig.get().getDouble(event.getBlock().getType() + ".particle.offsetX"), BlocksConfig.get().getDouble(event.getBlock().getType() + ".particle.offsetY"), BlocksConfig.get().getDouble(event.getBlock().getType() + ".particle.offsetZ"), 0);
            }
            if (BlocksConfig.get().getBoolean(event.getBlock().getType() + ".sound.enable")) {
                event.getPlayer().playSound(event.getBlock().getLocation().add(0.5, 0.3, 0.5), Sound.valueOf(BlocksConfig.get().getString(event.getBlock().getType() + ".sound.type")), Float.valueOf(BlocksConfig.get().getString(event.getBlock().getType() + ".sound.volume")), Float.valueOf(BlocksConfig.get().getString(event.getBlock().getType() + ".sound.pitch")));
            }
            // CropBreak sets this same field on the same event, so a material enabled in both
            // files ends with whichever value is set last.
            event.setExpToDrop(BlocksConfig.get().getInt(event.getBlock().getType() + ".amount"));
        }
    }
}
