/*
 * Ingredient met by any stack of one Bukkit material, whatever its meta or amount; null never
 * matches. Its id is the enum name, e.g. "STICK", which deserializeIngredient resolves again.
 */
package de.jalterex.jobsxl.recipe.ingredient;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.Nullable;

public record MaterialJobRecipeIngredient(Material expected) implements JobRecipeIngredient {

    @Override
    public boolean matches(@Nullable ItemStack itemStack) {
        if (itemStack == null) return false;
        return expected == itemStack.getType();
    }

    @Override
    public String getId() {
        return expected.name();
    }

    @Override
    public ItemStack getItemStack() {
        return new ItemStack(expected);
    }
}
