// Stand-in for the Paper server API.
package org.bukkit.configuration;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * Only a subset of Bukkit's methods; getInt, getLong, getDouble and getBoolean exist here only
 * with a default.
 */
public interface ConfigurationSection {

    Set<String> getKeys(boolean deep);

    Map<String, Object> getValues(boolean deep);

    boolean contains(String path);

    @Nullable Object get(String path);

    @Nullable Object get(String path, @Nullable Object def);

    void set(String path, @Nullable Object value);

    ConfigurationSection createSection(String path);

    @Nullable String getString(String path);

    @Nullable String getString(String path, @Nullable String def);

    int getInt(String path, int def);

    long getLong(String path, long def);

    double getDouble(String path, double def);

    boolean getBoolean(String path, boolean def);

    @Nullable ConfigurationSection getConfigurationSection(String path);

    @Nullable List<?> getList(String path);

    @Nullable List<?> getList(String path, @Nullable List<?> def);

    List<Integer> getIntegerList(String path);
}
