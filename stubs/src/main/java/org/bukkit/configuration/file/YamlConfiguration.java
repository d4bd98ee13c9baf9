// Stand-in for the Paper server API: YAML files read and written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public class YamlConfiguration extends FileConfiguration {

    // A missing, empty or broken file gives an empty configuration.
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (!file.isFile()) {
            return config;
        }
        try {
            // Comments in the file are lost here, while Paper parses them and writes them back
            // when saving.
            Object root = new Yaml(new SafeConstructor()).load(Files.readString(file.toPath()));
            if (root instanceof Map<?, ?> map) {
                fill(config, map);
            }
        } catch (IOException | RuntimeException e) {
            System.err.println("Cannot load " + file + ": " + e);
        }
        return config;
    }

    @Override
    public String saveToString() {
        Map<?, ?> tree = (Map<?, ?>) plain(this);
        if (tree.isEmpty()) {
            return "";
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // The indent is fixed at 2, whereas Paper takes it from the configuration's options.
        options.setIndent(2);
        return new Yaml(options).dump(tree);
    }

    // Nested maps become sections, with String keys.
    private static void fill(ConfigurationSection section, Map<?, ?> map) {
        map.forEach((key, value) -> {
            if (value instanceof Map<?, ?> m) {
                fill(section.createSection(String.valueOf(key)), m);
            } else {
                section.set(String.valueOf(key), value);
            }
        });
    }

    // Sections become maps, enums their names; everything is copied.
    private static Object plain(Object value) {
        if (value instanceof ConfigurationSection section) {
            value = section.getValues(false);
        }
        if (value instanceof Map<?, ?> map) {
            Map<Object, Object> copy = new LinkedHashMap<>();
            map.forEach((k, v) -> copy.put(plain(k), plain(v)));
            return copy;
        }
        if (value instanceof Collection<?> collection) {
            List<Object> copy = new ArrayList<>();
            collection.forEach(v -> copy.add(plain(v)));
            return copy;
        }
        return value instanceof Enum<?> e ? e.name() : value;
    }
}
