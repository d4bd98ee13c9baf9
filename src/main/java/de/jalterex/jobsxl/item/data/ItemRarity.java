/*
 * Lists the rarity tiers, each with a translated prefix and name plus a job level cap used to roll
 * the quality of crafted items. getByName turns config text into a tier.
 */
package de.jalterex.jobsxl.item.data;

import de.jalterex.jobsxl.data.JTranslation;

import java.util.Random;

public enum ItemRarity {

    /**
     * UNDEFINED and DEMONIC use the two-argument constructor, so their maxQualityLevel is 0.
     */
    UNDEFINED(JTranslation.ITEM_RARITY_UNDEFINED_PREFIX, JTranslation.ITEM_RARITY_UNDEFINED_DISPLAY),
    COMMON(JTranslation.ITEM_RARITY_COMMON_PREFIX, JTranslation.ITEM_RARITY_COMMON_DISPLAY, 10),
    RARE(JTranslation.ITEM_RARITY_RARE_PREFIX, JTranslation.ITEM_RARITY_RARE_DISPLAY, 20),
    EPIC(JTranslation.ITEM_RARITY_EPIC_PREFIX, JTranslation.ITEM_RARITY_EPIC_DISPLAY, 30),
    LEGENDARY(JTranslation.ITEM_RARITY_LEGENDARY_PREFIX, JTranslation.ITEM_RARITY_LEGENDARY_DISPLAY, 40),
    MYTHIC(JTranslation.ITEM_RARITY_MYTHIC_PREFIX, JTranslation.ITEM_RARITY_MYTHIC_DISPLAY, 50),
    DEMONIC(JTranslation.ITEM_RARITY_DEMONIC_PREFIX, JTranslation.ITEM_RARITY_DEMONIC_DISPLAY)
    ;

    private static final Random random = new Random();

    private final JTranslation prefix;
    private final JTranslation displayName;
    private final int maxQualityLevel;

    ItemRarity(JTranslation prefix, JTranslation displayName) {
        this(prefix, displayName, 0);
    }

    ItemRarity(JTranslation prefix, JTranslation displayName, int maxQualityLevel) {
        this.prefix = prefix;
        this.displayName = displayName;
        this.maxQualityLevel = maxQualityLevel;
    }

    public String getPrefix() {
        return prefix.getMessage();
    }

    public String getDisplayName() {
        return displayName.getMessage();
    }

    public String getFullDisplayName() {
        return prefix.getMessage() + displayName.getMessage();
    }

    /**
     * RARE (cap 20), job level 15, ingredient average 80: factor 5, extra 0, max
     * (100-10)*80/100=72, min 40*80/100=32, roll in [32,72). At level 25: factor 10, extra 5, max
     * 80, min (80+1)*80/100=64. Below cap-10 the factor is 0. When min is not below max, max is
     * returned, and ItemQuality clamps the result.
     */
    public ItemQuality calculateQuality(int jobLevel, int averageIngredientQuality) {
        int factor = jobLevel >= maxQualityLevel ? 10 : jobLevel % 10;
        factor = jobLevel < (maxQualityLevel - 10) ? 0 : factor;
        int additionalLevel = jobLevel >= maxQualityLevel ? (jobLevel - maxQualityLevel) : 0;

        // percentages of the average ingredient quality
        int maxQuality = (ItemQuality.MAX_VALUE - (20 - (factor * 2))) * averageIngredientQuality / 100;
        int minQuality = ((factor * 8) + ((int) (additionalLevel * 0.3))) * averageIngredientQuality / 100;

        return new ItemQuality(minQuality < maxQuality ? random.ints(minQuality, maxQuality).iterator().nextInt() : maxQuality);
    }

    public static ItemRarity getByName(String name) {
        for (ItemRarity value : values()) {
            // Matches the enum name or the translated display name, ignoring case.
            // Non-short-circuit | evaluates both sides, and a null name matches nothing, so null
            // yields UNDEFINED.
            if (value.name().equalsIgnoreCase(name) | value.getDisplayName().equalsIgnoreCase(name)) {
                return value;
            }
        }

        return UNDEFINED;
    }

}
