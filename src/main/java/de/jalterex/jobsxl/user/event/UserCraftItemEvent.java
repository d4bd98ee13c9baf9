/*
 * A Bukkit event that carries the user and the job recipe result they crafted. Listeners read both
 * through getters; the event has no cancel state.
 */
package de.jalterex.jobsxl.user.event;

import de.jalterex.jobsxl.recipe.result.JobRecipeResult;
import de.jalterex.jobsxl.user.User;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.jetbrains.annotations.NotNull;

/**
 * Called when a user crafts the result of a job recipe.
 */
public class UserCraftItemEvent extends Event {

    /**
     * Bukkit finds listeners through the static getHandlerList, so getHandlers must return this
     * same shared list for every instance.
     */
    private static final HandlerList HANDLERS = new HandlerList();

    private final User user;
    private final JobRecipeResult result;

    public UserCraftItemEvent(User user, JobRecipeResult result) {
        this.user = user;
        this.result = result;
    }

    public User getUser() {
        return user;
    }

    public JobRecipeResult getResult() {
        return result;
    }

    @Override
    public @NotNull HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
