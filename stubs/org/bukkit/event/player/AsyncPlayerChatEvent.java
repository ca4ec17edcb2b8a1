// Stand-in of the Bukkit API (stubs/).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent {
    final String message;

    public AsyncPlayerChatEvent(Player who, String message) {
        super(who);
        this.message = message;
    }

    /**
     * No setMessage here, unlike Bukkit.
     */
    public String getMessage() { return message; }
}
