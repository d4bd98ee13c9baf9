/*
 * Maps a player name to a UUID through the server's offline-player lookup.
 */
package de.jalterex.jobsxl.util.bedrock.player;

import java.util.UUID;

import org.bukkit.Bukkit;

public final class PlayerUtil {

    private PlayerUtil() {
    }

    public static UUID getUniqueIdFromName(String name) {
        return Bukkit.getOfflinePlayer(name).getUniqueId();
    }
}
