package de.jalterex.jobsxl.user.event;

import de.jalterex.jobsxl.job.PlayerJob;
import de.jalterex.jobsxl.user.User;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Called when a user changed the job.
 */
public class UserJobChangeEvent extends Event {

    private static final HandlerList HANDLERS = new HandlerList();

    private final User user;
    private final PlayerJob newJob;

    public UserJobChangeEvent(User user, @Nullable PlayerJob newJob) {
        this.user = user;
        this.newJob = newJob;
    }

    public User getUser() {
        return user;
    }

    /**
     * @return the new job or null if the user is jobless now
     */
    public @Nullable PlayerJob getNewJob() {
        return newJob;
    }

    @Override
    public @NotNull HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
