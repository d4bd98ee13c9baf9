/*
 * Holds the properties shared by one kind of job item (an id string, a rarity, a required level
 * and crafting experience) and moves them between three forms: fields, an item stack's persistent
 * data container plus lore, and a config map. Reading from a stack uses each field's default as
 * the fallback, so absent keys keep defaults. saveOnItemStack writes all four keys and then
 * rebuilds the lore. serialize drops fields still at their defaults, and deserialize sets a field
 * only when its key is present.
 */
package de.jalterex.jobsxl.item.data;

import de.jalterex.jobsxl.JobsXL;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.util.bedrock.chat.MessageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;

import org.bukkit.NamespacedKey;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.NotNull;

public class ItemData extends PersistentItemData implements ConfigurationSerializable {

    private static final NamespacedKey ID_KEY = JobsXL.key("id");
    private static final NamespacedKey ITEM_RARITY_KEY = JobsXL.key("itemRarity");
    private static final NamespacedKey REQUIRED_LEVEL_KEY = JobsXL.key("requiredLevel");
    private static final NamespacedKey CRAFTING_EXP_KEY = JobsXL.key("craftingExp");

    /**
     * These defaults are the fallbacks when reading a stack, and they mark the values that
     * serialize leaves out.
     */
    private String id = "";
    private ItemRarity itemRarity = ItemRarity.UNDEFINED;
    private int requiredLevel = 0;
    private int craftingExp = 0;

    /**
     * Hands the parent the two lore translations this class appends in saveOnItemStack.
     */
    private ItemData() {
        super(JTranslation.ITEM_LORE_RARITY, JTranslation.ITEM_LORE_REQUIRED_LEVEL);
    }

    public ItemData(String id, ItemRarity itemRarity, int requiredLevel, int craftingExp) {
        this();

        this.id = id;
        this.itemRarity = itemRarity;
        this.requiredLevel = requiredLevel;
        this.craftingExp = craftingExp;
    }

    public ItemData(ItemStack item) {
        this();

        // A null stack or meta leaves every field at its default.
        if (item == null || item.getItemMeta() == null) return;

        PersistentDataContainer container = item.getItemMeta().getPersistentDataContainer();

        // Each lookup passes the field's current default value as the fallback for a missing key.
        this.id = getPersistentData(container, ID_KEY, PersistentDataType.STRING, id);
        this.itemRarity = getPersistentData(container, ITEM_RARITY_KEY, JobDataTypes.ITEM_RARITY, itemRarity);
        this.requiredLevel = getPersistentData(container, REQUIRED_LEVEL_KEY, PersistentDataType.INTEGER, requiredLevel);
        this.craftingExp = getPersistentData(container, CRAFTING_EXP_KEY, PersistentDataType.INTEGER, craftingExp);
    }

    @Override
    public ItemStack saveOnItemStack(ItemStack item) {
        // Bukkit returns a copy of the meta, so changes only take effect through the setItemMeta
        // call below. The same stack is returned for chaining.
        ItemMeta meta = item.getItemMeta();
        PersistentDataContainer container = meta.getPersistentDataContainer();

        container.set(ID_KEY, PersistentDataType.STRING, id);
        container.set(ITEM_RARITY_KEY, JobDataTypes.ITEM_RARITY, itemRarity);
        container.set(REQUIRED_LEVEL_KEY, PersistentDataType.INTEGER, requiredLevel);
        container.set(CRAFTING_EXP_KEY, PersistentDataType.INTEGER, craftingExp);

        // New lines go after the lore that getFilteredLore returns. The rarity line is added only
        // for a defined rarity, and the level line only above zero. Crafting experience is stored
        // but never shown.
        List<Component> lore = getFilteredLore(meta.lore());

        if (itemRarity != ItemRarity.UNDEFINED) {
            lore.add(JTranslation.ITEM_LORE_RARITY.nonItalic().append(MessageUtil.parse(itemRarity.getDisplayName())));
        }

        if (requiredLevel > 0) {
            lore.add(JTranslation.ITEM_LORE_REQUIRED_LEVEL.nonItalic().append(MessageUtil.parse(String.valueOf(requiredLevel))));
        }

        meta.lore(lore);
        item.setItemMeta(meta);
        return item;
    }

    public String getId() {
        return id;
    }

    private void setId(String id) {
        this.id = id;
    }

    public ItemRarity getItemRarity() {
        return itemRarity;
    }

    public void setItemRarity(ItemRarity itemRarity) {
        this.itemRarity = itemRarity;
    }

    public int getRequiredLevel() {
        return requiredLevel;
    }

    public void setRequiredLevel(int requiredLevel) {
        this.requiredLevel = requiredLevel;
    }

    public int getCraftingExp() {
        return craftingExp;
    }

    public void setCraftingExp(int craftingExp) {
        this.craftingExp = craftingExp;
    }

    public static NamespacedKey getItemRarityKey() {
        return ITEM_RARITY_KEY;
    }

    public static NamespacedKey getRequiredLevelKey() {
        return REQUIRED_LEVEL_KEY;
    }

    public static NamespacedKey getCraftingExpKey() {
        return CRAFTING_EXP_KEY;
    }

    /**
     * All four fields must match, including the id string.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj instanceof ItemData other) {
            return id.equals(other.getId())
                    && itemRarity.equals(other.getItemRarity())
                    && craftingExp == other.getCraftingExp()
                    && requiredLevel == other.getRequiredLevel();
        }
        return false;
    }

    /**
     * Rarity is saved by enum name. A level or experience of zero or below is omitted and comes
     * back as 0; for example, a required level of -5 reloads as 0.
     */
    @Override
    public @NotNull Map<String, Object> serialize() {
        Map<String, Object> serialized = new HashMap<>();

        serialized.put("id", id);

        if (itemRarity != ItemRarity.UNDEFINED)
            serialized.put("itemRarity", itemRarity.name());

        if (requiredLevel > 0)
            serialized.put("requiredLevel", requiredLevel);

        if (craftingExp > 0)
            serialized.put("craftingExp", craftingExp);

        return serialized;
    }

    /**
     * A missing "id" key leaves id null. Unknown rarity names resolve to UNDEFINED through
     * getByName. Number values must be Integer, or the casts throw.
     */
    public static @NotNull ItemData deserialize(Map<String, Object> serialized) {
        ItemData data = new ItemData();

        data.setId((String) serialized.get("id"));

        if (serialized.containsKey("itemRarity")) {
            data.setItemRarity(ItemRarity.getByName((String) serialized.get("itemRarity")));
        }

        if (serialized.containsKey("requiredLevel"))
            data.setRequiredLevel((Integer) serialized.get("requiredLevel"));

        if (serialized.containsKey("craftingExp"))
            data.setCraftingExp((Integer) serialized.get("craftingExp"));

        return data;
    }

}
