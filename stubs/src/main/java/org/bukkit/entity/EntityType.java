// Stand-in for the Bukkit API (see README): only the members this plug-in calls.
package org.bukkit.entity;

public enum EntityType {
    EXPERIENCE_ORB, PLAYER, SHEEP
}
