// Stand-in of the Bukkit API (stubs/).
package org.bukkit;

public enum Material { AIR, STONE, DIRT, DIAMOND, WOOL, CHEST, NAME_TAG, STAINED_GLASS_PANE }
