// Stand-in for the Paper server API.
package org.bukkit;

import org.jetbrains.annotations.Nullable;

public enum Material {
    /**
     * Far fewer constants than Paper; most names give null.
     */
    AIR, STONE, PAPER, BOOK, WRITABLE_BOOK, ARROW, BARRIER, CHEST, CRAFTING_TABLE, FURNACE, ANVIL, LECTERN,
    COMPARATOR, RED_WOOL, GREEN_WOOL, RED_DYE, GREEN_DYE, BLACK_STAINED_GLASS_PANE, IRON_PICKAXE, IRON_HOE,
    IRON_SWORD, LAVA_BUCKET, IRON_INGOT, STICK, COAL, DIAMOND;

    // Exact enum-name lookup.
    public static @Nullable Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
