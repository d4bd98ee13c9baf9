/*
 * Records the slot positions of a crafting menu: inventory size, the recipe selection slot, the
 * result slot and the ingredient slots. It converts to and from a configuration map, keeping the
 * ingredient slots as one string, and deserialize returns null when any ingredient slot is
 * negative.
 */
package de.jalterex.jobsxl.menu.crafting;

import de.jalterex.jobsxl.util.ConsoleUtil;
import de.jalterex.jobsxl.util.Util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.jetbrains.annotations.NotNull;

public record CraftingMenuLayout(String id, int size, int selectionIndex, int resultIndex,
                                 int... ingredientIndexes)
        implements ConfigurationSerializable {

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;

        if (obj instanceof CraftingMenuLayout other) {
            // Equality looks only at size, result slot and ingredient slots; two layouts differing
            // just in id or selection slot count as equal, and the arrays are compared element by
            // element in order.
            return this.size == other.size()
                    && this.resultIndex == other.resultIndex()
                    && Arrays.equals(this.ingredientIndexes, other.ingredientIndexes());
        }
        return false;
    }

    @Override
    public @NotNull Map<String, Object> serialize() {
        final Map<String, Object> serialized = new HashMap<>();
        serialized.put("id", id);
        serialized.put("size", size);
        serialized.put("selectionIndex", selectionIndex);
        serialized.put("resultIndex", resultIndex);
        serialized.put("ingredientIndexes", Util.toString(ingredientIndexes));
        return serialized;
    }

    public static CraftingMenuLayout deserialize(Map<String, Object> serialized) {
        final String id = (String) serialized.get("id");
        // These casts require whole-number values in the map.
        final int size = (int) serialized.get("size");
        final int selectionIndex = (int) serialized.get("selectionIndex");
        final int resultIndex = (int) serialized.get("resultIndex");
        final int[] ingredientIndexes = Util.getIntegerArrayFromString((String) serialized.get("ingredientIndexes"));

        // Only the ingredient slots are checked for negative values.
        if (Util.containsNegativeValue(ingredientIndexes)) {
            ConsoleUtil.log("Indexes cannot be negative");
            return null;
        }
        return new CraftingMenuLayout(id, size, selectionIndex, resultIndex, ingredientIndexes);
    }
}
