/*
 * Pairs a Caliburn base item with shared type data (ItemData) and per-instance data
 * (ItemSpecificData), and converts them to Bukkit item stacks and to config maps and back.
 * createNewItemStack builds the base stack and lets both data objects write their persistent keys
 * and lore onto it. is() reads both data objects back from a stack to compare them. serialize
 * stores the base only by its id, so deserialize looks it up again through the plugin's Caliburn
 * API.
 */
package de.jalterex.jobsxl.item;

import de.erethon.caliburn.item.ExItem;
import de.jalterex.jobsxl.JobsXL;
import de.jalterex.jobsxl.item.data.ItemData;
import de.jalterex.jobsxl.item.data.ItemSpecificData;
import de.jalterex.jobsxl.util.ConsoleUtil;
import de.jalterex.jobsxl.util.Util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

public class JobItem implements ConfigurationSerializable {

    /**
     * Only this item's id is used in equals and in the serialized form.
     */
    private final ExItem base;

    private final ItemData itemData;
    private final ItemSpecificData itemSpecificData;

    public JobItem(ExItem base, ItemData itemData) {
        this(base, itemData, new ItemSpecificData());
    }

    public JobItem(ExItem base, ItemData itemData, ItemSpecificData itemSpecificData) {
        this.base = base;
        this.itemData = itemData;
        this.itemSpecificData = itemSpecificData;
    }

    /**
     * The base and ItemData are shared, while the specific data is copied into a new object and
     * then given a fresh random UUID. Because equals compares itemId, the copy never equals its
     * source.
     */
    public JobItem(JobItem jobItem) {
        this(jobItem.getBase(), jobItem.getItemData(), new ItemSpecificData(jobItem.getItemSpecificData().getItemId(),
                jobItem.getItemSpecificData().getQuality(), jobItem.getItemSpecificData().isSoulBound()));

        itemSpecificData.setItemId(UUID.randomUUID());
    }

    public ExItem getBase() {
        return base;
    }

    public ItemData getItemData() {
        return itemData;
    }

    public ItemSpecificData getItemSpecificData() {
        return itemSpecificData;
    }

    public ItemStack createNewItemStack() {
        return createNewItemStack(1);
    }

    public ItemStack createNewItemStack(int amount) {
        // The base stack is built first, then ItemData and then ItemSpecificData write onto it;
        // each returns the same stack, so the calls nest.
        return itemSpecificData.saveOnItemStack(itemData.saveOnItemStack(base.toItemStack(amount)));
    }

    /**
     * The base id is not compared here, only the two data parts read from the stack. Since
     * ItemSpecificData equality includes the item UUID, only a stack carrying this exact
     * instance's id can match.
     */
    public boolean is(ItemStack itemStack) {
        if (itemStack == null) return false;

        ItemData itemData = new ItemData(itemStack);
        ItemSpecificData itemSpecificData = new ItemSpecificData(itemStack);

        return this.itemData.equals(itemData)
                && this.itemSpecificData.equals(itemSpecificData);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj instanceof JobItem other) {
            return base.getId().equals(other.getBase().getId())
                    && itemData.equals(other.getItemData())
                    && itemSpecificData.equals(other.getItemSpecificData());
        }
        return false;
    }

    @Override
    public @NotNull Map<String, Object> serialize() {
        Map<String, Object> serialized = new HashMap<>();

        serialized.put("exItem", base.getId());
        serialized.put("itemData", itemData.serialize());
        serialized.put("itemSpecificData", itemSpecificData.serialize());

        return serialized;
    }

    /**
     * Logs and returns null when the stored id resolves to no ExItem. A map without
     * "itemSpecificData", such as one written by JobItemBlueprint, gets fresh specific data with a
     * random UUID and zero quality.
     */
    public static JobItem deserialize(Map<String, Object> serialized) {
        Object exItemId = serialized.get("exItem");
        ExItem exItem = JobsXL.inst().getCaliburnAPI().getExItem(exItemId);
        if (exItem == null) {
            ConsoleUtil.log(JobItem.class, "Couldn't deserialize JobItem: ExItem '"
                    + exItemId + "' is null");
            return null;
        }

        Object dataObject = serialized.get("itemData");
        ItemData data = ItemData.deserialize(Util.getMap(
                JobItem.class, dataObject, "ItemData"));

        ItemSpecificData specificData;
        if (serialized.containsKey("itemSpecificData")) {
            Object specificDataObject = serialized.get("itemSpecificData");
            specificData = ItemSpecificData.deserialize(Util.getMap(
                    JobItem.class, specificDataObject, "ItemSpecificData"));
        } else {
            specificData = new ItemSpecificData();
        }

        return new JobItem(exItem, data, specificData);
    }

}
