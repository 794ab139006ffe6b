// Stand-in for the Bukkit API (see README): only the members this plug-in calls.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class PlayerHarvestBlockEvent extends PlayerEvent {
    private final Block harvestedBlock;
    private boolean cancel;

    public PlayerHarvestBlockEvent(Player player, Block harvestedBlock) {
        super(player);
        this.harvestedBlock = harvestedBlock;
    }

    public Block getHarvestedBlock() {
        return harvestedBlock;
    }

    public boolean isCancelled() {
        return cancel;
    }

    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
