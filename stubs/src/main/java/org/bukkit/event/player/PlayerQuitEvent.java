// Stand-in for the Paper server API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerQuitEvent extends PlayerEvent {

    private static final HandlerList HANDLERS = new HandlerList();

    // Host-only constructor.
    public PlayerQuitEvent(Player player) {
        // Unlike Paper, carries no quit message.
        super(player);
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }
}
