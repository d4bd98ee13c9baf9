// Stand-in for Aergia.
package de.erethon.aergia.util;

import de.erethon.aergia.Aergia;
import de.erethon.aergia.ui.UIUpdater;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.Nullable;

public class AergiaUtil {

    // Null for null or unknown players.
    public static @Nullable UIUpdater getUIUpdater(@Nullable Player player) {
        Aergia aergia = Aergia.getInstance();
        return player == null || aergia == null ? null : aergia.getUIUpdater(player.getUniqueId());
    }
}
