// Stand-in for the Paper server API.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.Nullable;

/**
 * Paper's extends ServerOperator; this, nothing.
 */
public interface OfflinePlayer {

    UUID getUniqueId();

    @Nullable String getName();

    @Nullable Player getPlayer();

    boolean hasPlayedBefore();

    boolean isOnline();
}
