/*
 * Defines the PersistentDataType adapters that store job item values in Bukkit persistent data
 * containers as strings or integers and read them back. Each nested class names its primitive and
 * complex types and converts in both directions. The constants hold one shared instance of each,
 * which callers pass to the container's get, set and has calls. Rarity is stored by enum name, ids
 * and booleans by their string form, quality by its integer value, and string arrays as one
 * comma-joined string.
 */
package de.jalterex.jobsxl.item.data;

import java.util.UUID;

import org.bukkit.persistence.PersistentDataAdapterContext;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.NotNull;

public interface JobDataTypes {

    PersistentDataType<String, ItemRarity> ITEM_RARITY = new ItemRarityType();
    PersistentDataType<String, UUID> UUID = new UniqueIdDataType();
    PersistentDataType<String, Boolean> BOOLEAN = new BooleanDataType();
    PersistentDataType<Integer, ItemQuality> ITEM_QUALITY = new ItemQualityDataType();
    PersistentDataType<String, String[]> STRING_ARRAY = new StringArrayDataType();

    class ItemRarityType implements PersistentDataType<String, ItemRarity> {

        @NotNull
        @Override
        public Class<String> getPrimitiveType() {
            return String.class;
        }

        @NotNull
        @Override
        public Class<ItemRarity> getComplexType() {
            return ItemRarity.class;
        }

        @Override
        @NotNull
        public String toPrimitive(@NotNull ItemRarity r, @NotNull PersistentDataAdapterContext context) {
            // Stores the constant's name; reading passes that same string back through
            // ItemRarity.getByName.
            return r.name();
        }

        @Override
        @NotNull
        public ItemRarity fromPrimitive(@NotNull String s, @NotNull PersistentDataAdapterContext context) {
            return ItemRarity.getByName(s);
        }
    }

    class UniqueIdDataType implements PersistentDataType<String, UUID> {

        @NotNull
        @Override
        public Class<String> getPrimitiveType() {
            return String.class;
        }

        @NotNull
        @Override
        public Class<UUID> getComplexType() {
            return UUID.class;
        }

        @Override
        @NotNull
        public String toPrimitive(@NotNull UUID u, @NotNull PersistentDataAdapterContext context) {
            return u.toString();
        }

        @Override
        @NotNull
        public UUID fromPrimitive(@NotNull String s, @NotNull PersistentDataAdapterContext context) {
            // fully qualified because the UUID field shadows the class name here
            try {
                return java.util.UUID.fromString(s);
            } catch (IllegalArgumentException e) {
                // A malformed stored string raises no error: the read yields a fresh random id, so
                // two reads of the same bad value give different ids.
                return java.util.UUID.randomUUID();
            }
        }
    }

    class BooleanDataType implements PersistentDataType<String, Boolean> {

        @NotNull
        @Override
        public Class<String> getPrimitiveType() {
            return String.class;
        }

        @NotNull
        @Override
        public Class<Boolean> getComplexType() {
            return Boolean.class;
        }

        @Override
        @NotNull
        public String toPrimitive(@NotNull Boolean b, @NotNull PersistentDataAdapterContext context) {
            return b.toString();
        }

        @Override
        @NotNull
        public Boolean fromPrimitive(@NotNull String s, @NotNull PersistentDataAdapterContext context) {
            // parseBoolean gives true only for "true" in any letter case; any other stored text
            // reads as false.
            return Boolean.parseBoolean(s);
        }
    }

    class ItemQualityDataType implements PersistentDataType<Integer, ItemQuality> {

        @NotNull
        @Override
        public Class<Integer> getPrimitiveType() {
            return Integer.class;
        }

        @NotNull
        @Override
        public Class<ItemQuality> getComplexType() {
            return ItemQuality.class;
        }

        @Override
        @NotNull
        public Integer toPrimitive(@NotNull ItemQuality quality, @NotNull PersistentDataAdapterContext context) {
            // Only the int returned by value() is stored, and reading rebuilds the quality from
            // that int through the constructor.
            return quality.value();
        }

        @Override
        @NotNull
        public ItemQuality fromPrimitive(@NotNull Integer value, @NotNull PersistentDataAdapterContext context) {
            return new ItemQuality(value);
        }
    }

    class StringArrayDataType implements PersistentDataType<String, String[]> {

        @NotNull
        @Override
        public Class<String> getPrimitiveType() {
            return String.class;
        }

        @NotNull
        @Override
        public Class<String[]> getComplexType() {
            return String[].class;
        }

        @Override
        @NotNull
        public String toPrimitive(String @NotNull [] array, @NotNull PersistentDataAdapterContext context) {
            // Joins the elements with commas and no trailing separator, e.g. {"a","b","c"} becomes
            // "a,b,c"; an empty array becomes "".
            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < array.length; i++) {
                sb.append(array[i]);
                // Breaking after the last element keeps a separator off the end of the string.
                if (i == array.length - 1) {
                    break;
                }
                sb.append(",");
            }

            return sb.toString();
        }

        @Override
        public String @NotNull [] fromPrimitive(@NotNull String string,
                                               @NotNull PersistentDataAdapterContext context) {
            // split treats every comma as a boundary, so an element that held a comma comes back
            // as several elements. It also drops trailing empty strings, e.g. "a,," reads as
            // {"a"}, and "" reads as a one-element array holding "".
            return string.split(",");
        }
    }
}
