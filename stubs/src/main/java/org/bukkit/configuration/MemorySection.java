// Stand-in for the Paper server API.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class MemorySection implements ConfigurationSection {

    /**
     * Paths here are always split on '.' and no defaults section is ever consulted, unlike Paper,
     * whose separator comes from the root options and whose getters fall back to defaults.
     */
    protected final Map<String, Object> map = new LinkedHashMap<>();

    @Override
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(getValues(deep).keySet());
    }

    // Nested sections come back as ConfigurationSection values; deep also lists their paths.
    @Override
    public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> values = new LinkedHashMap<>();
        map.forEach((key, value) -> {
            values.put(key, value);
            if (deep && value instanceof ConfigurationSection section) {
                section.getValues(true).forEach((k, v) -> values.put(key + "." + k, v));
            }
        });
        return values;
    }

    @Override
    public boolean contains(String path) {
        return get(path) != null;
    }

    @Override
    public @Nullable Object get(String path) {
        return get(path, null);
    }

    @Override
    public @Nullable Object get(String path, @Nullable Object def) {
        // An empty path looks up the key "" here, whereas Paper returns this section itself.
        int dot = path.indexOf('.');
        Object value = map.get(dot < 0 ? path : path.substring(0, dot));
        if (dot >= 0) {
            return value instanceof ConfigurationSection s ? s.get(path.substring(dot + 1), def) : def;
        }
        return value == null ? def : value;
    }

    // Creates missing sections on the way; null removes the value.
    @Override
    public void set(String path, @Nullable Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            if (value == null) {
                map.remove(path);
            } else {
                map.put(path, value);
            }
            return;
        }
        Object section = map.get(path.substring(0, dot));
        if (!(section instanceof ConfigurationSection)) {
            if (value == null) {
                return;
            }
            section = createSection(path.substring(0, dot));
        }
        ((ConfigurationSection) section).set(path.substring(dot + 1), value);
    }

    @Override
    public ConfigurationSection createSection(String path) {
        MemorySection section = new MemorySection();
        set(path, section);
        return section;
    }

    @Override
    public @Nullable String getString(String path) {
        return getString(path, null);
    }

    @Override
    public @Nullable String getString(String path, @Nullable String def) {
        Object value = get(path);
        return value == null ? def : value.toString();
    }

    @Override
    public int getInt(String path, int def) {
        return get(path) instanceof Number n ? n.intValue() : def;
    }

    @Override
    public long getLong(String path, long def) {
        return get(path) instanceof Number n ? n.longValue() : def;
    }

    @Override
    public double getDouble(String path, double def) {
        return get(path) instanceof Number n ? n.doubleValue() : def;
    }

    @Override
    public boolean getBoolean(String path, boolean def) {
        return get(path) instanceof Boolean b ? b : def;
    }

    @Override
    public @Nullable ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection s ? s : null;
    }

    @Override
    public @Nullable List<?> getList(String path) {
        return getList(path, null);
    }

    @Override
    public @Nullable List<?> getList(String path, @Nullable List<?> def) {
        return get(path) instanceof List<?> l ? l : def;
    }

    @Override
    public List<Integer> getIntegerList(String path) {
        List<Integer> list = new ArrayList<>();
        // Paper also turns Character entries into their char code, which this loop drops.
        for (Object o : getList(path, List.of())) {
            if (o instanceof Number n) {
                list.add(n.intValue());
            } else if (o instanceof String s && s.matches("-?\\d+")) {
                list.add(Integer.valueOf(s));
            }
        }
        return list;
    }
}
