// Stand-in of the Bukkit API (stubs/).
package org.bukkit;

public enum Particle { VILLAGER_HAPPY, BARRIER }
