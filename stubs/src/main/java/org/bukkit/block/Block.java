// Stand-in for the Bukkit API (see README): only the members this plug-in calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.data.BlockData;

public interface Block {
    Material getType();

    Location getLocation();

    BlockData getBlockData();
}
