// Stand-in for the Bukkit API (see README): only the members this plug-in calls.
package org.bukkit;

import java.util.EnumSet;

public interface Tag<T extends Keyed> {
    Tag<Material> CROPS = EnumSet.of(Material.WHEAT, Material.CARROTS, Material.POTATOES, Material.BEETROOTS)::contains;
    Tag<Material> BEEHIVES = EnumSet.of(Material.BEEHIVE, Material.BEE_NEST)::contains;

    boolean isTagged(T item);
}
