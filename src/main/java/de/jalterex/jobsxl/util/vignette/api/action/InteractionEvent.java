package de.jalterex.jobsxl.util.vignette.api.action;

import org.bukkit.entity.Player;

/**
 * A player's click on a button or closing of a GUI.
 */
public class InteractionEvent {

    private final Player player;

    public InteractionEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
