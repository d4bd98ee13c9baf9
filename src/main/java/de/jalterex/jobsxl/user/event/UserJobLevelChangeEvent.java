/*
 * A Bukkit event that carries the user, the level the active job is set to and the reason for the
 * change. The values are final and the event has no cancel state.
 */
package de.jalterex.jobsxl.user.event;

import de.jalterex.jobsxl.job.LevelChangeReason;
import de.jalterex.jobsxl.user.User;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.jetbrains.annotations.NotNull;

/**
 * Called before the level of a user's active job changes.
 */
public class UserJobLevelChangeEvent extends Event {

    /**
     * The same static list is returned by getHandlers and getHandlerList, which is how Bukkit ties
     * listeners to this event type.
     */
    private static final HandlerList HANDLERS = new HandlerList();

    private final User user;
    /**
     * The level after the change, not the amount by which it changes.
     */
    private final int newLevel;
    private final LevelChangeReason reason;

    public UserJobLevelChangeEvent(User user, int newLevel, LevelChangeReason reason) {
        this.user = user;
        this.newLevel = newLevel;
        this.reason = reason;
    }

    public User getUser() {
        return user;
    }

    public int getNewLevel() {
        return newLevel;
    }

    public LevelChangeReason getReason() {
        return reason;
    }

    @Override
    public @NotNull HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
