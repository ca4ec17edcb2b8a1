// Stand-in of the Bukkit API (stubs/).
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;

public class PlayerPickupItemEvent extends PlayerEvent {
    final Item item;

    /**
     * Bukkit's constructor also takes the remaining count.
     */
    public PlayerPickupItemEvent(Player player, Item item) {
        super(player);
        this.item = item;
    }

    public Item getItem() { return item; }
}
