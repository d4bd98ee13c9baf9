/*
 * Recipe result backed by a JobItem. The id is read once from the item's data at construction.
 * Each getItemStack call asks the JobItem for a new stack of the stored amount.
 */
package de.jalterex.jobsxl.recipe.result;

import de.jalterex.jobsxl.item.JobItem;

import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

public class JobItemJobRecipeResult implements JobRecipeResult {

    private final String id;
    private final JobItem jobItem;
    private final int amount;

    public JobItemJobRecipeResult(@NotNull JobItem result, int amount) {
        // The id is kept as a string here, so getId and getSerialized return the value read at
        // construction.
        id = result.getItemData().getId();
        jobItem = result;
        this.amount = amount;
    }

    @Override
    public ItemStack getItemStack() {
        return jobItem.createNewItemStack(amount);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public int getAmount() {
        return amount;
    }

    // "id;amount;quality", as JobRecipeSerialization reads results
    @Override
    public String getSerialized() {
        return id + ";" + amount + ";" + jobItem.getItemSpecificData().getQuality().value();
    }
}
