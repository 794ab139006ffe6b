/*
 * Creates each event listener once with the plugin. BlockBreak, CropBreak, HarvestBlock and both
 * shear listeners register themselves with the plugin manager in their constructors, so no
 * reference to them needs to be kept here.
 */
package net.almerex.experience.listeners;

import net.almerex.experience.Experience;
import net.almerex.experience.listeners.block.BlockBreak;
import net.almerex.experience.listeners.connection.NotifyUpdate;
import net.almerex.experience.listeners.crop.CropBreak;
import net.almerex.experience.listeners.harvest.HarvestBlock;
import net.almerex.experience.listeners.shear.ShearBeehives;
import net.almerex.experience.listeners.shear.ShearEntity;

public class Events {
    public static void start(Experience plugin) {
        new NotifyUpdate(plugin);
        new BlockBreak(plugin);
        new CropBreak(plugin);
        new HarvestBlock(plugin);
        new ShearBeehives(plugin);
        new ShearEntity(plugin);
    }
}
