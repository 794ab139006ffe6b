/*
 * Gives experience when a player right-clicks a full beehive or bee nest while holding shears in
 * the main hand. The handler checks the action, world list, permission, the block's enable flag in
 * the shear file, the held item and the beehive tag. Only when honey is at its maximum does a
 * percentage roll decide whether to show effects and spawn an experience orb. The event itself is
 * left unchanged, so the orb comes on top of the normal interaction.
 */
package net.almerex.experience.listeners.shear;

import java.util.Random;

import net.almerex.experience.Experience;
import net.almerex.experience.files.Config;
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

public class ShearBeehives implements Listener {
    public ShearBeehives(Experience plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onShearBeehives(PlayerInteractEvent event) {
        // With HIGHEST priority, cancels from earlier handlers are already set when this check
        // runs.
        if (event.isCancelled()) {
            return;
        }
        // Left clicks, air clicks and physical actions are ignored; only a click on a block
        // continues.
        if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
            return;
        }
        if (!Config.get().getStringList("worlds").contains(event.getPlayer().getWorld().getName())) {
            return;
        }
        if (event.getClickedBlock() == null) {
            return;
        }
        if (!event.getPlayer().hasPermission("experience.shear")) {
            return;
        }
        // The key is the clicked block's material name, so BEEHIVE and BEE_NEST are enabled
        // separately in the same file that ShearEntity reads by entity type.
        if (!ShearConfig.get().getBoolean(event.getClickedBlock().getType() + ".enable")) {
            return;
        }
        // Only the main hand is checked, so shears held in the off hand give nothing.
        if (!event.getPlayer().getInventory().getItemInMainHand().getType().equals(Material.SHEARS)) {
            return;
        }
        // This tag check runs before the cast below, so the cast only ever sees beehive block
        // data.
        if (!Tag.BEEHIVES.isTagged(event.getClickedBlock().getType())) {
            return;
        }
        Beehive beehive = (Beehive) event.getClickedBlock().getBlockData();
        // A hive one level short of its maximum gives nothing, even with shears and permission.
        if (beehive.getHoneyLevel() == beehive.getMaximumHoneyLevel()) {
            // A chance of 40 passes on rolls 0 to 39 of nextInt(100), about two shears in five.
            if (ShearConfig.get().getInt(event.getClickedBlock().getType() + ".chance") > new Random().nextInt(100)) {
                if (ShearConfig.get().getBoolean(event.getClickedBlock().getType() + ".particle.enable")) {
                    event.getPlayer().spawnParticle(Particle.valueOf(ShearConfig.get().getString(event.getClickedBlock().getType() + ".particle.type")), event.getClickedBlock().getLocation().add(0.5, 0.3, 0.5), ShearConfig.get().getInt(event.getClickedBlock().getType() + ".particle.count"), ShearConfig.get().getDouble(event.getClickedBlock().getType() + ".particle.offsetX"), ShearConfig.get().getDouble(event.getClickedBlock().getType() + ".particle.offsetY"), ShearConfig.get().getDouble(event.getClickedBlock().getType() + ".particle.offsetZ"), 0);
                }
                if (ShearConfig.get().getBoolean(event.getClickedBlock().getType() + ".sound.enable")) {
                    event.getPlayer().playSound(event.getClickedBlock().getLocation().add(0.5, 0.3, 0.5), Sound.valueOf(ShearConfig.get().getString(event.getClickedBlock().getType() + ".sound.type")), Float.valueOf(ShearConfig.get().getString(event.getClickedBlock().getType() + ".sound.volume")), Float.valueOf(ShearConfig.get().getString(event.getClickedBlock().getType() + ".sound.pitch")));
                }
                // Unlike the effects, which are 0.3 up, the orb spawns at the block's bottom face,
                // centred on x and z.
                ExperienceOrb experience = (ExperienceOrb) event.getPlayer().getWorld().spawnEntity(event.getClickedBlock().getLocation().add(0.5, 0, 0.5), EntityType.EXPERIENCE_ORB);
                // The orb holds the configured amount; an absent key reads as 0.
                experience.setExperience(ShearConfig.get().getInt(event.getClickedBlock().getType() + ".amount"));
            }
        }
    }
}
