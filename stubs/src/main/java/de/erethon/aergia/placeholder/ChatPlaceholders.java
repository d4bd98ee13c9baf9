// Stand-in for Aergia.
package de.erethon.aergia.placeholder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class ChatPlaceholders {

    private static final Map<String, ChatPlaceholder> PLACEHOLDERS = new LinkedHashMap<>();

    public static @Nullable ChatPlaceholder get(String id) {
        return PLACEHOLDERS.get(id);
    }

    // Stand-in only: Aergia starts each server with fresh placeholders.
    public static void reset() {
        PLACEHOLDERS.clear();
        for (String id : List.of("player-name", "player-display-name", "recipient-name", "recipient-display-name")) {
            PLACEHOLDERS.put(id, new ChatPlaceholder());
        }
    }
}
