/*
 * Ingredient for a plugin job item: a stack matches when its item data equals the expected item's
 * and its quality is equal or higher, so a quality 2 requirement accepts quality 3 but not 1. The
 * id is the item data id, to which serialization appends the required quality.
 */
package de.jalterex.jobsxl.recipe.ingredient;

import de.jalterex.jobsxl.item.JobItem;
import de.jalterex.jobsxl.item.data.ItemData;
import de.jalterex.jobsxl.item.data.ItemSpecificData;

import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.Nullable;

public record JobItemJobRecipeIngredient(JobItem jobItem) implements JobRecipeIngredient {

    @Override
    public boolean matches(@Nullable ItemStack itemStack) {
        // Null is rejected before the item data wrappers are built from the stack.
        if (itemStack == null) return false;
        ItemData itemData = new ItemData(itemStack);
        ItemSpecificData itemSpecificData = new ItemSpecificData(itemStack);
        return jobItem.getItemData().equals(itemData)
                && itemSpecificData.getQuality().isEqualOrHigher(jobItem.getItemSpecificData().getQuality());
    }

    @Override
    public String getId() {
        return jobItem.getItemData().getId();
    }

    @Override
    public ItemStack getItemStack() {
        return jobItem.createNewItemStack();
    }
}
