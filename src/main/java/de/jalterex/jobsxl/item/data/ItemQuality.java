/*
 * Wraps a quality score clamped to 0..100 and renders it as colour-tagged text.
 */
package de.jalterex.jobsxl.item.data;

/**
 * This class contains an int value between 0 and {@link ItemQuality#MAX_VALUE}.
 */
public record ItemQuality(int value) {

    public static final int MAX_VALUE = 100;

    /**
     * Clamps into range: -1 becomes 0 and 120 becomes 100.
     */
    public ItemQuality(int value) {
        this.value = Math.min(Math.max(value, 0), MAX_VALUE);
    }

    public String getDisplay() {
        // Later checks overwrite earlier ones. Value 80 (missing 20) passes the last three bounds
        // and ends green, value 100 ends dark green, and value 20 (missing 80) stays dark red.
        int missingValue = MAX_VALUE - value;
        String color = "<dark_red>";
        if (missingValue <= 1.0) color = "<red>";
        if (missingValue <= 30.0) color = "<gold>";
        if (missingValue <= 50.0) color = "<yellow>";
        if (missingValue <= 70.0) color = "<green>";
        if (missingValue == 0) color = "<dark_green>";
        return color + value + "<dark_gray>/<gray>" + MAX_VALUE;
    }

    public boolean isEqualOrHigher(int value) {
        return this.value >= value;
    }

    public boolean isEqualOrHigher(ItemQuality quality) {
        return isEqualOrHigher(quality.value());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj instanceof ItemQuality other) {
            return value == other.value();
        }
        return false;
    }

}
