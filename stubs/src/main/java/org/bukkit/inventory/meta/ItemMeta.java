// Stand-in for the Paper server API.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.kyori.adventure.text.Component;

import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataHolder;
import org.jetbrains.annotations.Nullable;

/**
 * Holds only a name, lore and data container; Paper's meta also carries enchantments and more.
 */
public class ItemMeta implements PersistentDataHolder, Cloneable {

    private Component displayName;
    private List<Component> lore;
    private PersistentDataContainer container = new PersistentDataContainer();

    public @Nullable Component displayName() {
        return displayName;
    }

    public void displayName(@Nullable Component displayName) {
        this.displayName = displayName;
    }

    // A mutable copy, null when unset.
    public @Nullable List<Component> lore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    // Stores a copy; an empty list counts as no lore.
    public void lore(@Nullable List<? extends Component> lore) {
        this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore);
    }

    public boolean hasLore() {
        return lore != null;
    }

    @Override
    public PersistentDataContainer getPersistentDataContainer() {
        return container;
    }

    @Override
    public ItemMeta clone() {
        ItemMeta meta = new ItemMeta();
        meta.displayName = displayName;
        meta.lore(lore);
        meta.container = new PersistentDataContainer(container);
        return meta;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemMeta m && Objects.equals(m.displayName, displayName) && Objects.equals(m.lore, lore)
                && m.container.equals(container);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, container);
    }
}
