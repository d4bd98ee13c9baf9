/*
 * Base for item data that subclasses write onto an ItemStack and show through lore lines marked by
 * translated prefixes. Reads fall back to a default when a key is absent, and lore filtering
 * strips the lines carrying any of the prefixes.
 */
package de.jalterex.jobsxl.item.data;

import de.jalterex.jobsxl.data.JTranslation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.NotNull;

public abstract class PersistentItemData {

    protected final JTranslation[] lorePrefixes;

    public PersistentItemData(JTranslation... lorePrefixes) {
        this.lorePrefixes = lorePrefixes;
    }

    protected <T, Z> Z getPersistentData(PersistentDataContainer container, NamespacedKey key,
                                         PersistentDataType<T, Z> type, Z def) {
        // Checking has first means that a missing key, or a value stored with another primitive
        // type, yields def instead of null.
        if (container.has(key, type)) {
            return container.get(key, type);
        }
        return def;
    }

    @NotNull
    public List<Component> getFilteredLore(List<Component> lore) {
        if (lore == null) {
            lore = new ArrayList<>();
        }
        // Filters the given list in place, so the caller's list is changed and returned as the
        // same instance.
        removePrefixes(lore);
        return lore;
    }

    public void removePrefixes(List<Component> lore) {
        Iterator<Component> iterator = lore.iterator();
        while (iterator.hasNext()) {
            Component component = iterator.next();
            for (JTranslation prefix : lorePrefixes) {
                if (component.contains(prefix.nonItalic())) {
                    // Removing through the iterator avoids concurrent modification; the break
                    // stops checking further prefixes on a line already removed.
                    iterator.remove();
                    break;
                }
            }
        }
    }

    public abstract ItemStack saveOnItemStack(ItemStack item);

    public JTranslation[] getLorePrefixes() {
        return lorePrefixes;
    }
}
