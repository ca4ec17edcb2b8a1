// Stand-in of the Bukkit API (stubs/).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Extends Event directly here, not BlockEvent as in Bukkit.
 */
public class BlockBreakEvent extends Event {
    final Block block;
    final Player player;

    public BlockBreakEvent(Block theBlock, Player player) {
        this.block = theBlock;
        this.player = player;
    }

    public Block getBlock() { return block; }

    public Player getPlayer() { return player; }
}
