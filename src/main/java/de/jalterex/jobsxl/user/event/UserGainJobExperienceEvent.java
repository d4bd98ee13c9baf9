/*
 * A Bukkit event that carries the user, the amount of experience and the reason for the gain. All
 * three are final and the event is not cancellable, so listeners can only read them.
 */
package de.jalterex.jobsxl.user.event;

import de.jalterex.jobsxl.job.ExperienceGainReason;
import de.jalterex.jobsxl.user.User;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.jetbrains.annotations.NotNull;

/**
 * Called before a user gains experience in the active job.
 */
public class UserGainJobExperienceEvent extends Event {

    /**
     * One list is shared by getHandlers and the static getHandlerList, and Bukkit needs both to
     * register and call listeners.
     */
    private static final HandlerList HANDLERS = new HandlerList();

    private final User user;
    private final int exp;
    private final ExperienceGainReason reason;

    public UserGainJobExperienceEvent(User user, int exp, ExperienceGainReason reason) {
        this.user = user;
        this.exp = exp;
        this.reason = reason;
    }

    public User getUser() {
        return user;
    }

    public int getExp() {
        return exp;
    }

    public ExperienceGainReason getReason() {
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
