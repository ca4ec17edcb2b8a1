// Stand-in of the Bukkit API (stubs/).
package org.bukkit.entity;

/** Stand-in: the supertype of Player that inventory clicks name; Player holds the members. */
public abstract class HumanEntity {
}
