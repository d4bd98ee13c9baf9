/*
 * Recipe result backed by an ExItem: it builds a stack of the stored amount and uses the ExItem's
 * id as its identifier.
 */
package de.jalterex.jobsxl.recipe.result;

import de.erethon.caliburn.item.ExItem;

import org.bukkit.inventory.ItemStack;

public record ItemJobRecipeResult(ExItem result, int amount) implements JobRecipeResult {

    @Override
    public ItemStack getItemStack() {
        return result.toItemStack(amount);
    }

    @Override
    public String getId() {
        return result.getId();
    }

    @Override
    public int getAmount() {
        return amount;
    }
}
