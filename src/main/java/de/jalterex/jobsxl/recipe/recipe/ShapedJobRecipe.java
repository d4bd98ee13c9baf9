/*
 * Shaped recipe whose ingredients are keyed by slot index, so each item must sit in the slot its
 * ingredient is assigned to.
 */
package de.jalterex.jobsxl.recipe.recipe;

import de.jalterex.jobsxl.menu.crafting.CraftingMenuLayout;
import de.jalterex.jobsxl.recipe.ingredient.JobRecipeIngredient;
import de.jalterex.jobsxl.recipe.result.JobRecipeResult;

import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

public class ShapedJobRecipe extends JobRecipe {

    /**
     * Maps slot index to expected ingredient. addIngredient writes into this map directly and
     * replaces any ingredient already at that index.
     */
    private final Map<Integer, JobRecipeIngredient> ingredients;

    public ShapedJobRecipe(int id, int requiredLevel, CraftingMenuLayout menuLayout, JobRecipeResult result, Map<Integer, JobRecipeIngredient> ingredients, List<String> jobs, boolean unlockThroughLevel) {
        super(id, requiredLevel, menuLayout, result, jobs, unlockThroughLevel);
        this.ingredients = ingredients;
    }

    public void addIngredient(int index, JobRecipeIngredient ingredient) {
        ingredients.put(index, ingredient);
    }

    @Override
    public boolean matchingContent(Map<Integer, ItemStack> contents) {
        // Walks only the slots present in contents. A slot with no ingredient must be empty, and
        // any other slot must satisfy its ingredient's matches. Example: ingredients {0: stick}
        // and contents {0: stick, 1: null} return true; a stone at slot 1 returns false.
        for (Integer index : contents.keySet()) {
            ItemStack found = contents.get(index);
            JobRecipeIngredient expected = ingredients.get(index);

            if (expected == null) {
                if (found != null) return false;
                continue;
            }

            if (!expected.matches(found)) {
                return false;
            }
        }
        return true;
    }

    public Map<Integer, JobRecipeIngredient> getIngredients() {
        return ingredients;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        // Two shaped recipes are equal when their ingredient maps and results are equal; id,
        // level, jobs and layout are not compared.
        if (obj instanceof ShapedJobRecipe other) {
            return ingredients.equals(other.getIngredients()) &&
                   result.equals(other.getResult());
        }

        return false;
    }

}
