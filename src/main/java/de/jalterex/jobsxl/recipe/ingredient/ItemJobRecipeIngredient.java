/*
 * Ingredient for a Caliburn item: a stack matches if Bukkit's isSimilar finds it equal, ignoring
 * amount, to a fresh stack built from the item. Its id is the Caliburn id, so serialization writes
 * it as a bare string.
 */
package de.jalterex.jobsxl.recipe.ingredient;

import de.erethon.caliburn.item.ExItem;

import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.Nullable;

public record ItemJobRecipeIngredient(ExItem expected) implements JobRecipeIngredient {

    @Override
    public boolean matches(@Nullable ItemStack itemStack) {
        return expected.toItemStack().isSimilar(itemStack);
    }

    @Override
    public String getId() {
        return expected.getId();
    }

    @Override
    public ItemStack getItemStack() {
        return expected.toItemStack();
    }
}
