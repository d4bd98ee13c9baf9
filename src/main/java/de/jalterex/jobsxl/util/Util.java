/*
 * Reads loosely typed config values into maps, string lists and int arrays, and joins them back
 * into comma-separated text. The getMap overloads differ only in the log prefix, and they all feed
 * the string-prefix version, which getIntegerMap builds on. Bad entries are logged or turned into
 * -1 rather than raising an error, so callers get an empty or partial result.
 */
package de.jalterex.jobsxl.util;

import de.jalterex.jobsxl.util.bedrock.misc.NumberUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.configuration.ConfigurationSection;

public final class Util {

    private Util() {
    }

    public static Map<String, Object> getMap(Object value, String name) {
        return getMap("", value, name);
    }

    public static Map<String, Object> getMap(File file, Object value, String name) {
        return getMap("[" + file.getName() + "] ", value, name);
    }

    public static Map<String, Object> getMap(Class<?> clazz, Object value, String name) {
        return getMap("[" + clazz.getSimpleName() + "] ", value, name);
    }

    /**
     * @param prefix the prefix of the log line if the value is no map
     * @param value  a map or a configuration section
     * @param name   the name of the value for the log line
     * @return a mutable copy of the map, or an empty map
     */
    public static Map<String, Object> getMap(String prefix, Object value, String name) {
        if (value instanceof ConfigurationSection section) {
            // false keeps only the section's own keys; nested sections stay as values.
            return section.getValues(false);
        }
        Map<String, Object> map = new HashMap<>();
        if (value instanceof Map<?, ?> values) {
            // Keys of any type become strings, so a YAML key 5 is stored as "5".
            values.forEach((key, entry) -> map.put(String.valueOf(key), entry));
        } else {
            // Any other value, including null, gives an empty map after this log line.
            ConsoleUtil.log(prefix + name + " is no map");
        }
        return map;
    }

    public static Map<Integer, Integer> getIntegerMap(Class<?> clazz, Object value) {
        Map<Integer, Integer> map = new HashMap<>();
        getMap(clazz, value, "Integer map").forEach((key, entry) -> {
            // Both sides fall back to -1 and every negative result is rejected. For example, "5:
            // 3" maps 5 to 3, while "a: 3" or "5: -2" is logged and skipped.
            int intKey = NumberUtil.parseInt(key, -1);
            int intValue = NumberUtil.parseInt(String.valueOf(entry), -1);
            if (intKey < 0 || intValue < 0) {
                ConsoleUtil.log(clazz, "Invalid entry '" + key + ": " + entry + "'");
            } else {
                map.put(intKey, intValue);
            }
        });
        return map;
    }

    public static List<String> getStringList(Object value) {
        List<String> list = new ArrayList<>();
        // A single string counts as a one-entry list; any other type gives an empty list.
        if (value instanceof List<?> values) {
            values.forEach(entry -> list.add(String.valueOf(entry)));
        } else if (value instanceof String string) {
            list.add(string);
        }
        return list;
    }

    public static List<String> getListFromString(String string) {
        List<String> list = new ArrayList<>();
        // Null or blank input gives an empty list. Parts are trimmed, so "a, b" gives a and b,
        // while "a,,b" keeps an empty middle entry.
        if (string != null && !string.isBlank()) {
            Arrays.stream(string.split(",")).map(String::trim).forEach(list::add);
        }
        return list;
    }

    public static String toString(List<String> list) {
        return String.join(",", list);
    }

    public static String toString(int[] array) {
        return Arrays.stream(array).mapToObj(String::valueOf).collect(Collectors.joining(","));
    }

    /**
     * @return the numbers of a text like "1,2,3"; a part that is no number becomes -1
     */
    public static int[] getIntegerArrayFromString(String string) {
        // Blank input is not treated specially: "" splits into one empty part and gives a single
        // -1. "1, x,3" gives {1, -1, 3}, which containsNegativeValue can detect.
        return Arrays.stream(string.split(",")).mapToInt(part -> NumberUtil.parseInt(part.trim(), -1)).toArray();
    }

    public static boolean containsNegativeValue(int[] array) {
        return Arrays.stream(array).anyMatch(i -> i < 0);
    }

    public static boolean contains(List<String> list, String value) {
        // Matches ignoring case.
        return list.stream().anyMatch(value::equalsIgnoreCase);
    }

    public static boolean contains(int[] array, int value) {
        return Arrays.stream(array).anyMatch(i -> i == value);
    }

    public static String getStringBoolean(boolean bool) {
        // Uses legacy '&' colour codes: green for true, red for false.
        return bool ? "&atrue" : "&cfalse";
    }

    /**
     * @return the enum name in lower camel case, e.g. JOB_CHANGE becomes jobChange
     */
    public static String convertEnumNameToConfigKey(Enum<?> e) {
        // For JOB_CHANGE the words are job and change; each word after the first gets an
        // upper-case first letter, which gives jobChange.
        String[] words = e.name().toLowerCase().split("_");
        StringBuilder key = new StringBuilder(words[0]);
        for (int i = 1; i < words.length; i++) {
            key.append(Character.toUpperCase(words[i].charAt(0))).append(words[i].substring(1));
        }
        return key.toString();
    }
}
