package de.jalterex.jobsxl.util;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;

/**
 * Static helpers only; the private constructor blocks instances.
 */
public final class BroadcastUtil {

    private BroadcastUtil() {
    }

    /**
     * Sends the message to all online players and the console.
     *
     * @param msg the message
     */
    public static void broadcast(Component msg) {
        Bukkit.broadcast(msg);
    }
}
