package InventoryEvents;

import org.bukkit.event.Listener;

// MainTreasures registers it; nothing opens its inventory, so it has no handler.
public class EditAttributesGUI implements Listener {
}
