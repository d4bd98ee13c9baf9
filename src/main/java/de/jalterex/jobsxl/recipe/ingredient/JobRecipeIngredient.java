package de.jalterex.jobsxl.recipe.ingredient;

import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unused")
public interface JobRecipeIngredient {

    /**
     * Checks if a supposed item matches this ingredient.
     *
     * @param itemStack the supposed item
     * @return true if the item matches
     */
    boolean matches(@Nullable ItemStack itemStack);

    /**
     * Key written to recipe files. Deserialization resolves it back through blueprint, material or
     * Caliburn lookup.
     */
    String getId();

    ItemStack getItemStack();
}
