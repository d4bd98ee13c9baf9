/*
 * Acts as a template for job items, holding just a Caliburn id and the shared ItemData with no
 * per-instance data. toJobItem resolves the id through the plugin's Caliburn API at call time and
 * attaches new specific data carrying the requested quality, or returns null when the id is
 * unknown. Its map uses the same "exItem" and "itemData" keys as JobItem's, minus the specific
 * part.
 */
package de.jalterex.jobsxl.item;

import de.erethon.caliburn.item.ExItem;
import de.jalterex.jobsxl.JobsXL;
import de.jalterex.jobsxl.item.data.ItemData;
import de.jalterex.jobsxl.item.data.ItemQuality;
import de.jalterex.jobsxl.item.data.ItemSpecificData;
import de.jalterex.jobsxl.util.ConsoleUtil;
import de.jalterex.jobsxl.util.Util;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.jetbrains.annotations.NotNull;

public class JobItemBlueprint implements ConfigurationSerializable {

    private final Object caliburnId;
    private final ItemData itemData;

    public JobItemBlueprint(@NotNull ExItem base, @NotNull ItemData itemData) {
        this(base.getId(), itemData);
    }

    public JobItemBlueprint(@NotNull Object caliburnId, @NotNull ItemData itemData) {
        this.caliburnId = caliburnId;
        this.itemData = itemData;
    }

    /**
     * The int goes through ItemQuality, so it is clamped to 0..100; for example, 150 becomes 100.
     */
    public JobItem toJobItem(int quality) {
        return toJobItem(new ItemQuality(quality));
    }

    public JobItem toJobItem(ItemQuality quality) {
        ExItem base = JobsXL.inst().getCaliburnAPI().getExItem(caliburnId);
        if (base == null) {
            ConsoleUtil.log("No ExItem with id '" + caliburnId + "' found");
            return null;
        }

        // New specific data gets a random UUID, so each call yields an item unequal to every
        // earlier one.
        ItemSpecificData specificData = new ItemSpecificData();
        specificData.setQuality(quality);

        return new JobItem(base, itemData, specificData);
    }

    public Object getCaliburnId() {
        return caliburnId;
    }

    public ItemData getItemData() {
        return itemData;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj instanceof JobItemBlueprint other) {
            return caliburnId.equals(other.getCaliburnId())
                    && itemData.equals(other.getItemData());
        }
        return false;
    }

    @Override
    public @NotNull Map<String, Object> serialize() {
        Map<String, Object> serialized = new HashMap<>();

        serialized.put("exItem", caliburnId);
        serialized.put("itemData", itemData.serialize());

        return serialized;
    }

    public static JobItemBlueprint deserialize(Map<String, Object> serialized) {
        return deserialize("", serialized);
    }

    /**
     * The prefix is put in front of the log text and passed to Util.getMap for its messages; the
     * one-argument overload supplies no prefix text.
     */
    public static JobItemBlueprint deserialize(String prefix, Map<String, Object> serialized) {
        Object exItemId = serialized.get("exItem");
        ExItem exItem = JobsXL.inst().getCaliburnAPI().getExItem(exItemId);
        if (exItem == null) {
            ConsoleUtil.log(prefix + "Couldn't deserialize JobItemBlueprint: ExItem '"
                    + exItemId + "' is null");
            return null;
        }

        Object dataObject = serialized.get("itemData");
        Map<String, Object> map = Util.getMap(prefix, dataObject, "ItemData");
        ItemData data = ItemData.deserialize(map);

        // The stored id comes from the resolved ExItem, not the raw map value.
        return new JobItemBlueprint(exItem, data);
    }

}
