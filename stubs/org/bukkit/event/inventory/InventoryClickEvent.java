// Stand-in of the Bukkit API (stubs/).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    final Inventory inventory;
    final HumanEntity whoClicked;
    final int slot;

    /**
     * Bukkit builds this event from an InventoryView; here the inventory and slot are given
     * directly.
     */
    public InventoryClickEvent(Inventory inventory, HumanEntity whoClicked, int slot) {
        this.inventory = inventory;
        this.whoClicked = whoClicked;
        this.slot = slot;
    }

    public Inventory getInventory() { return inventory; }

    public HumanEntity getWhoClicked() { return whoClicked; }

    public ItemStack getCurrentItem() { return inventory.getItem(slot); }
}
