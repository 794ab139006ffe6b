// Stand-in for the Bukkit API (see README): only the members this plug-in calls.
package org.bukkit.block.data;

public interface Ageable extends BlockData {
    int getAge();
}
