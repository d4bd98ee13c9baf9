/*
 * Recipe result for a plain Bukkit material. Each getItemStack call builds a new stack of the
 * amount, and the id is the enum constant name.
 */
package de.jalterex.jobsxl.recipe.result;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public record MaterialJobRecipeResult(Material result, int amount) implements JobRecipeResult {

    @Override
    public ItemStack getItemStack() {
        return new ItemStack(result, amount);
    }

    @Override
    public String getId() {
        return result.name();
    }

    @Override
    public int getAmount() {
        return amount;
    }
}
