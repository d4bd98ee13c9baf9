// Stand-in for the Paper server API.
package org.bukkit.persistence;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;
import org.jetbrains.annotations.Nullable;

public class PersistentDataContainer implements PersistentDataAdapterContext {

    private final Map<NamespacedKey, Object> values = new HashMap<>();

    public PersistentDataContainer() {
    }

    // Host-only: a copy, for ItemMeta.clone.
    public PersistentDataContainer(PersistentDataContainer source) {
        values.putAll(source.values);
    }

    public <T, Z> void set(NamespacedKey key, PersistentDataType<T, Z> type, Z value) {
        values.put(key, type.toPrimitive(value, this));
    }

    // Present with the same primitive type.
    public <T, Z> boolean has(NamespacedKey key, PersistentDataType<T, Z> type) {
        Object value = values.get(key);
        return value != null && value.getClass() == type.getPrimitiveType();
    }

    public <T, Z> @Nullable Z get(NamespacedKey key, PersistentDataType<T, Z> type) {
        // A value stored under another primitive type gives null in this stub, unlike Paper, which
        // throws IllegalArgumentException.
        return has(key, type) ? type.fromPrimitive(type.getPrimitiveType().cast(values.get(key)), this) : null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PersistentDataContainer c && c.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
