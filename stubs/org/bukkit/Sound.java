// Stand-in of the Bukkit API (stubs/).
package org.bukkit;

public enum Sound { BLOCK_NOTE_PLING, NOTE_PLING }
