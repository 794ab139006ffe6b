// Stand-in for the Bukkit API (see README): only the members this plug-in calls.
package org.bukkit.block.data.type;

import org.bukkit.block.data.BlockData;

public interface Beehive extends BlockData {
    int getHoneyLevel();

    int getMaximumHoneyLevel();
}
