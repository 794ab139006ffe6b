/*
 * Rewards shearing a full beehive or bee nest. A right-click on a block with shears in the main
 * hand first passes cheap checks on the action, the item, the block tag and the honey level. Only
 * then are the ShearConfig entry and a per-material permission checked. A percentage roll then
 * sends particles and a sound to the player and spawns an experience orb at the hive.
 */
package net.almerex.experience.listeners;

import java.util.Random;

import net.almerex.experience.Experience;
import net.almerex.experience.files.ShearConfig;

import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.Tag;
import org.bukkit.block.data.type.Beehive;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class ShearBlock implements Listener {
    private ShearConfig getShearConfig() {
        return Experience.getShearConfig();
    }
    public ShearBlock(Experience plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    /**
     * Registered at HIGHEST priority, so it runs after lower-priority handlers of the same
     * interact event.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onShearBlock(PlayerInteractEvent event) {
        if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK))
            return;
        // Guards every later getClickedBlock() call against a null block.
        if (event.getClickedBlock() == null)
            return;
        // Only the main hand counts, so shears held in the off hand return early.
        if (!event.getPlayer().getInventory().getItemInMainHand().getType().equals(Material.SHEARS))
            return;
        if (!Tag.BEEHIVES.isTagged(event.getClickedBlock().getType()))
            return;
        // The BEEHIVES tag check above limits this cast to blocks whose data is Beehive.
        Beehive beehive = (Beehive) event.getClickedBlock().getBlockData();
        // Only a full hive counts: at honey level 4 with a maximum of 5, the method returns.
        if (!(beehive.getHoneyLevel() == beehive.getMaximumHoneyLevel()))
            return;
        if (!getShearConfig().blockEnabled(event.getClickedBlock()))
            return;
        if (!event.getPlayer().hasPermission("experience.shear." + event.getClickedBlock().getType()))
            return;
        if (getShearConfig().getChance(event.getClickedBlock()) > new Random().nextInt(100)) {
            if (getShearConfig().particleEnabled(event.getClickedBlock()))
                event.getPlayer().spawnParticle(Particle.valueOf(getShearConfig().getParticleType(event.getClickedBlock())), event.getClickedBlock().getLocation().add(0.5,0.3,0.5), getShearConfig().getParticleCount(event.getClickedBlock()), getShearConfig().getParticleOffsetX(event.getClickedBlock()), getShearConfig().getParticleOffsetY(event.getClickedBlock()), getShearConfig().getParticleOffsetZ(event.getClickedBlock()), 0);
            if (getShearConfig().soundEnabled(event.getClickedBlock()))
                event.getPlayer().playSound(event.getClickedBlock().getLocation().add(0.5,0.3,0.5), Sound.valueOf(getShearConfig().getSoundType(event.getClickedBlock())), Float.valueOf(getShearConfig().getSoundVolume(event.getClickedBlock())), Float.valueOf(getShearConfig().getSoundPitch(event.getClickedBlock())));
            // Unlike the effects, the orb sits at the block's base height and is offset only
            // horizontally to the center.
            ExperienceOrb experience = (ExperienceOrb) event.getPlayer().getWorld().spawnEntity(event.getClickedBlock().getLocation().add(0.5,0,0.5), EntityType.EXPERIENCE_ORB);
            experience.setExperience(getShearConfig().getExperienceAmount(event.getClickedBlock()));
        }
    }
}
