/*
 * Holds the data unique to one item instance (a UUID, a quality and a soul-bound flag) and moves
 * it between fields, an item stack's persistent data plus lore, and a config map, as ItemData
 * does. Stack values are read with the plugin's JobDataTypes, falling back to the defaults set at
 * construction. Omitted map keys likewise keep those defaults.
 */
package de.jalterex.jobsxl.item.data;

import de.jalterex.jobsxl.JobsXL;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.util.bedrock.chat.MessageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.NamespacedKey;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.jetbrains.annotations.NotNull;

public class ItemSpecificData extends PersistentItemData implements ConfigurationSerializable {

    private static final NamespacedKey ID_KEY = JobsXL.key("itemId");
    private static final NamespacedKey QUALITY_KEY = JobsXL.key("quality");
    private static final NamespacedKey SOUL_BOUND_KEY = JobsXL.key("soulBound");

    /**
     * Each object starts with its own random UUID, quality -1 clamped to 0, and not soul bound, so
     * two default objects are never equal.
     */
    private UUID itemId = UUID.randomUUID();
    private ItemQuality quality = new ItemQuality(-1);
    private boolean soulBound = false;

    public ItemSpecificData() {
        super(JTranslation.ITEM_LORE_QUALITY, JTranslation.ITEM_LORE_SOUL_BOUND);
    }

    public ItemSpecificData(UUID itemId, ItemQuality quality, boolean soulBound) {
        this();

        this.itemId = itemId;
        this.quality = quality;
        this.soulBound = soulBound;
    }

    /**
     * A stack without the itemId key keeps the random default UUID, so reading an unmarked stack
     * twice gives two unequal objects.
     */
    public ItemSpecificData(ItemStack item) {
        this();

        PersistentDataContainer container = item.getItemMeta().getPersistentDataContainer();
        this.itemId = getPersistentData(container, ID_KEY, JobDataTypes.UUID, itemId);
        this.quality = getPersistentData(container, QUALITY_KEY, JobDataTypes.ITEM_QUALITY, quality);
        this.soulBound = getPersistentData(container, SOUL_BOUND_KEY, JobDataTypes.BOOLEAN, soulBound);
    }

    @Override
    public ItemStack saveOnItemStack(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        PersistentDataContainer container = meta.getPersistentDataContainer();

        // All three keys are written even at default values; only the lore lines depend on them.
        container.set(ID_KEY, JobDataTypes.UUID, itemId);
        container.set(QUALITY_KEY, JobDataTypes.ITEM_QUALITY, quality);
        container.set(SOUL_BOUND_KEY, JobDataTypes.BOOLEAN, soulBound);

        List<Component> lore = getFilteredLore(meta.lore());

        // The soul-bound line appends the text of the flag, which here is always "true". The
        // quality line appears only for a value above 0.
        if (soulBound) {
            lore.add(JTranslation.ITEM_LORE_SOUL_BOUND.nonItalic().append(MessageUtil.parse(String.valueOf(soulBound))));
        }

        if (quality.value() > 0) {
            lore.add(JTranslation.ITEM_LORE_QUALITY.nonItalic().append(MessageUtil.parse(quality.getDisplay())));
        }

        meta.lore(lore);
        item.setItemMeta(meta);
        return item;
    }

    public UUID getItemId() {
        return itemId;
    }

    public void setItemId(UUID itemId) {
        this.itemId = itemId;
    }

    public ItemQuality getQuality() {
        return quality;
    }

    public void setQuality(ItemQuality quality) {
        this.quality = quality;
    }

    /**
     * Clamped through ItemQuality, so -5 is stored as 0.
     */
    public void setQuality(int quality) {
        this.quality = new ItemQuality(quality);
    }

    public boolean isSoulBound() {
        return soulBound;
    }

    public void setSoulBound(boolean soulBound) {
        this.soulBound = soulBound;
    }

    /**
     * itemId is compared too, so two items with the same quality and flag still differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj instanceof ItemSpecificData other) {
            return itemId.equals(other.getItemId())
                    && quality.equals(other.getQuality())
                    && soulBound == other.isSoulBound();
        }
        return false;
    }

    /**
     * The UUID is saved as text. Quality 0 and an unset flag are omitted and reload as 0 and
     * false.
     */
    @Override
    public @NotNull Map<String, Object> serialize() {
        Map<String, Object> serialized = new HashMap<>();

        serialized.put("itemId", itemId.toString());

        if (quality.value() > 0)
            serialized.put("quality", quality.value());

        if (soulBound)
            serialized.put("soulBound", true);

        return serialized;
    }

    /**
     * A missing itemId keeps the random default. UUID.fromString throws IllegalArgumentException
     * on malformed text, and wrong value types make the casts throw.
     */
    public static @NotNull ItemSpecificData deserialize(Map<String, Object> serialized) {
        ItemSpecificData specificData = new ItemSpecificData();

        if (serialized.containsKey("itemId"))
            specificData.setItemId(UUID.fromString((String) serialized.get("itemId")));

        if (serialized.containsKey("quality"))
            specificData.setQuality(new ItemQuality((Integer) serialized.get("quality")));

        if (serialized.containsKey("soulBound"))
            specificData.setSoulBound((Boolean) serialized.get("soulBound"));

        return specificData;
    }

    public static NamespacedKey getIdKey() {
        return ID_KEY;
    }

    public static NamespacedKey getSoulBoundKey() {
        return SOUL_BOUND_KEY;
    }

}
