// Stand-in for the Bukkit API (see README): only the members this plug-in calls.
package org.bukkit.entity;

public interface ExperienceOrb extends Entity {
    void setExperience(int value);
}
