// Stand-in for ItemsXL/Caliburn: only vanilla materials are known items.
package de.erethon.caliburn;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import de.erethon.caliburn.item.ExItem;

import org.bukkit.Material;
import org.jetbrains.annotations.Nullable;

public class CaliburnAPI {

    private final Map<Material, ExItem> items = new EnumMap<>(Material.class);

    // One ExItem per material named by a String in any case; null for anything else.
    public @Nullable ExItem getExItem(Object id) {
        Material material = id instanceof String s ? Material.getMaterial(s.toUpperCase(Locale.ROOT)) : null;
        return material == null ? null : items.computeIfAbsent(material, ExItem::new);
    }
}
