/*
 * Ties a UUID to a Player object that is null or out of date while the player is away;
 * updatePlayer replaces it. Online state and permission checks both depend on that Player.
 */
package de.jalterex.jobsxl.user;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * A player known to the plugin, online or not.
 */
public abstract class UserBase {

    protected final UUID uuid;
    protected Player player;

    protected UserBase(UUID uuid, Player player) {
        this.uuid = uuid;
        this.player = player;
    }

    protected UserBase(UUID uuid) {
        // Bukkit.getPlayer gives null for an offline player, so the user stays offline until
        // updatePlayer is called.
        this(uuid, Bukkit.getPlayer(uuid));
    }

    public abstract void saveUser();

    public boolean isOnline() {
        return player != null && player.isOnline();
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public Player getPlayer() {
        return player;
    }

    public void updatePlayer(Player player) {
        this.player = player;
    }

    public boolean hasPermission(String permission) {
        // An offline user has no permissions here, since the check needs a live player.
        return isOnline() && player.hasPermission(permission);
    }

    @Override
    public int hashCode() {
        // The hash uses only the UUID.
        return uuid.hashCode();
    }
}
