/*
 * Rewards breaking configured blocks. Each BlockBreakEvent must pass a per-material permission and
 * the BlocksConfig entry for the block. A percentage roll then decides whether the player gets
 * particles and a sound at the block and whether the event's experience drop is replaced with the
 * configured amount.
 */
package net.almerex.experience.listeners;

import java.util.Random;

import net.almerex.experience.Experience;
import net.almerex.experience.files.BlocksConfig;

import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreak implements Listener {
    private BlocksConfig getBlocksConfig() {
        return Experience.getBlocksConfig();
    }
    public BlockBreak(Experience plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onBlockBreak(BlockBreakEvent event) {
        // The node ends with the material's enum name, e.g. experience.blocks.STONE for stone.
        if (!event.getPlayer().hasPermission("experience.blocks." + event.getBlock().getType()))
            return;
        if (!getBlocksConfig().blockEnabled(event.getBlock()))
            return;
        // nextInt(100) yields 0 to 99, so a chance of 25 fires on rolls 0 to 24, which is 25 times
        // in 100; 0 never fires and 100 or more always does.
        if (getBlocksConfig().getChance(event.getBlock()) > new Random().nextInt(100)) {
            if (getBlocksConfig().particleEnabled(event.getBlock()))
                event.getPlayer().spawnParticle(Particle.valueOf(getBlocksConfig().getParticleType(event.getBlock())), event.getBlock().getLocation().add(0.5,0.3,0.5), getBlocksConfig().getParticleCount(event.getBlock()), getBlocksConfig().getParticleOffsetX(event.getBlock()), getBlocksConfig().getParticleOffsetY(event.getBlock()), getBlocksConfig().getParticleOffsetZ(event.getBlock()), 0);
            if (getBlocksConfig().soundEnabled(event.getBlock()))
                event.getPlayer().playSound(event.getBlock().getLocation().add(0.5,0.3,0.5), Sound.valueOf(getBlocksConfig().getSoundType(event.getBlock())), Float.valueOf(getBlocksConfig().getSoundVolume(event.getBlock())), Float.valueOf(getBlocksConfig().getSoundPitch(event.getBlock())));
            // This replaces the vanilla drop, so a configured amount below the usual drop lowers
            // it.
            event.setExpToDrop(getBlocksConfig().getExperienceAmount(event.getBlock()));
        }
    }
}
