/*
 * A Bukkit event that carries the user, the id of the job recipe being unlocked and the reason.
 * The fields are final and the event cannot be cancelled.
 */
package de.jalterex.jobsxl.user.event;

import de.jalterex.jobsxl.recipe.UnlockRecipeReason;
import de.jalterex.jobsxl.user.User;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.jetbrains.annotations.NotNull;

/**
 * Called before a user unlocks a job recipe.
 */
public class UserUnlockRecipeEvent extends Event {

    /**
     * getHandlers and the static getHandlerList return this one list, as Bukkit's event system
     * requires.
     */
    private static final HandlerList HANDLERS = new HandlerList();

    private final User user;
    /**
     * The recipe is identified by its numeric id rather than by a recipe object.
     */
    private final int recipeId;
    private final UnlockRecipeReason reason;

    public UserUnlockRecipeEvent(User user, int recipeId, UnlockRecipeReason reason) {
        this.user = user;
        this.recipeId = recipeId;
        this.reason = reason;
    }

    public User getUser() {
        return user;
    }

    public int getRecipeId() {
        return recipeId;
    }

    public UnlockRecipeReason getReason() {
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
