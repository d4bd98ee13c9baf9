/*
 * Holds one timed experience multiplier: an expiry time in epoch milliseconds and an additive
 * bonus. It converts to and from a map for Bukkit configuration serialization. serialize writes
 * both fields under fixed keys. deserialize reads them back and accepts either numeric values or
 * their string forms.
 */
package de.jalterex.jobsxl.job.level;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.jetbrains.annotations.NotNull;

public record ExperienceMultiplier(long expire, double multiplier) implements ConfigurationSerializable {

    public static final String EXPIRE_KEY = "expire";
    public static final String MULTIPLIER_KEY = "multiplier";

    public boolean isExpired() {
        // Expiry is inclusive, so an entry whose expire equals the current millisecond already
        // counts as expired.
        return System.currentTimeMillis() >= expire;
    }

    @NotNull
    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> serialized = new HashMap<>();
        serialized.put(EXPIRE_KEY, expire);
        serialized.put(MULTIPLIER_KEY, multiplier);
        return serialized;
    }

    public static ExperienceMultiplier deserialize(Map<String, Object> serialized) {
        Object expireObject = serialized.get(EXPIRE_KEY);
        long expire;
        // A string value is parsed. If it cannot be parsed, the error is printed and expire
        // becomes 0, which makes the entry already expired.
        if (expireObject instanceof String) {
            try {
                expire = Long.parseLong((String) expireObject);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                expire = 0;
            }
        } else {
            // Non-string values are unboxed by cast, so this needs a Long. A missing key or
            // another boxed type such as Integer throws here.
            expire = (long) expireObject;
        }

        Object multiplierObject = serialized.get(MULTIPLIER_KEY);
        double multiplier;
        if (multiplierObject instanceof String) {
            try {
                multiplier = Double.parseDouble((String) multiplierObject);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                multiplier = 0;
            }
        } else {
            // Same rule as expire: this needs a Double. A failed parse above leaves 0, which adds
            // nothing to the sum in getFinalMultiplier.
            multiplier = (double) multiplierObject;
        }
        return new ExperienceMultiplier(expire, multiplier);
    }
}
