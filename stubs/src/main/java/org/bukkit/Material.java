// Stand-in for the Bukkit API (see README): only the members this plug-in calls.
package org.bukkit;

public enum Material implements Keyed {
    AIR, STONE, DIAMOND_ORE, WHEAT, CARROTS, POTATOES, BEETROOTS, SWEET_BERRY_BUSH, BEEHIVE, BEE_NEST, SHEARS
}
