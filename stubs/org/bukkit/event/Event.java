// Stand-in of the Bukkit API (stubs/).
package org.bukkit.event;

/** Stand-in: the cancelled flag of the events that can be cancelled sits here. */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
