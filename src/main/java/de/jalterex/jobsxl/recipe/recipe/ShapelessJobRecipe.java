/*
 * Shapeless recipe whose ingredients form a list of at most as many entries as the layout has
 * ingredient slots. The grid matches when its non-empty items pair one to one with the
 * ingredients, in any arrangement.
 */
package de.jalterex.jobsxl.recipe.recipe;

import de.jalterex.jobsxl.menu.crafting.CraftingMenuLayout;
import de.jalterex.jobsxl.recipe.ingredient.JobRecipeIngredient;
import de.jalterex.jobsxl.recipe.result.JobRecipeResult;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.inventory.ItemStack;

public class ShapelessJobRecipe extends JobRecipe {

    private final List<JobRecipeIngredient> ingredients;

    public ShapelessJobRecipe(int id, int requiredLevel, CraftingMenuLayout menuLayout, JobRecipeResult result, List<JobRecipeIngredient> ingredients, List<String> jobs, boolean unlockThroughLevel) {
        super(id, requiredLevel, menuLayout, result, jobs, unlockThroughLevel);
        this.ingredients = ingredients;
    }

    public void addIngredient(JobRecipeIngredient ingredient) {
        // Adding past the number of ingredient slots in the layout throws
        // IllegalArgumentException, so the list never outgrows the grid.
        if (ingredients.size() >= menuLayout.ingredientIndexes().length) {
            throw new IllegalArgumentException("");
        }

        ingredients.add(ingredient);
    }

    public void addIngredient(JobRecipeIngredient ingredient, int amount) {
        // Adds the same ingredient amount times. Zero or a negative amount adds nothing. The slot
        // limit can throw partway, and the copies added before that stay added.
        for (int i = 0; i < amount; i++) {
            addIngredient(ingredient);
        }
    }

    public void addIngredients(JobRecipeIngredient... ingredients) {
        for (JobRecipeIngredient ingredient : ingredients) {
            addIngredient(ingredient);
        }
    }

    @Override
    public boolean matchingContent(Map<Integer, ItemStack> contents) {
        // Copying into a CopyOnWriteArrayList lets matched items be removed while the loop
        // iterates over it, without a ConcurrentModificationException. It also leaves the caller's
        // map untouched.
        List<ItemStack> contentsCopy = new CopyOnWriteArrayList<>(contents.values());
        contentsCopy.removeIf(Objects::isNull);

        // The item count must equal the ingredient count before pairing, so extra or missing items
        // fail early.
        if (contentsCopy.size() != ingredients.size()) {
            return false;
        }

        int matches = 0;
        // Greedy pairing: each ingredient takes the first remaining item it matches. Example:
        // ingredients [plank, plank] and items {1: plank, 4: plank, 7: null} leave two items after
        // null removal; both are paired, matches is 2, and the result is true.
        for (JobRecipeIngredient expected : ingredients) {
            for (ItemStack found : contentsCopy) {
                if (expected.matches(found)) {
                    contentsCopy.remove(found);
                    matches++;
                    // each ingredient consumes only one item
                    break;
                }
            }
        }

        // A short count means some ingredient found no remaining item to match.
        return matches == ingredients.size();
    }

    public List<JobRecipeIngredient> getIngredients() {
        return ingredients;
    }
}
