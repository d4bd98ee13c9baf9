/*
 * Displays one job recipe as a crafting grid sized by the recipe's menu layout. Non-grid slots get
 * placeholders and ingredients go into their grid slots. The result slot shows the result item, or
 * a button to select the recipe when the menu was opened from a recipe selection menu. The back
 * button returns to recipe selection or to the info menu, depending on which of these opened it.
 */
package de.jalterex.jobsxl.menu;

import de.jalterex.jobsxl.JobsXL;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.menu.button.BackButton;
import de.jalterex.jobsxl.menu.button.JobRecipeSelectButton;
import de.jalterex.jobsxl.menu.button.PlaceHolderButton;
import de.jalterex.jobsxl.menu.crafting.CraftingMenuLayout;
import de.jalterex.jobsxl.menu.crafting.RecipeSelectionMenu;
import de.jalterex.jobsxl.recipe.ingredient.JobRecipeIngredient;
import de.jalterex.jobsxl.recipe.recipe.JobRecipe;
import de.jalterex.jobsxl.recipe.recipe.ShapedJobRecipe;
import de.jalterex.jobsxl.recipe.recipe.ShapelessJobRecipe;
import de.jalterex.jobsxl.user.User;
import de.jalterex.jobsxl.util.Util;
import de.jalterex.jobsxl.util.vignette.api.VignetteAPI;
import de.jalterex.jobsxl.util.vignette.api.component.InventoryButton;

import java.util.List;

import org.bukkit.entity.Player;

public class JRecipeMenu extends UserMenu {

    private final JobRecipe recipe;
    private final RecipeSelectionMenu selectionMenu;

    public JRecipeMenu(Player viewer, JobRecipe recipe, RecipeSelectionMenu selectionMenu) {
        this(JobsXL.inst().getUserCache().getByPlayer(viewer), recipe, selectionMenu);
    }

    public JRecipeMenu(User user, JobRecipe recipe, RecipeSelectionMenu selectionMenu) {
        super(JTranslation.MENU_RECIPE.getMessage(String.valueOf(recipe.getId())), user);
        this.recipe = recipe;

        // This new layout, sized by the recipe layout, replaces the 27-slot one and its default
        // back button built in UserMenu. The setLayout call below is what makes the GUI use it.
        layout = new JLayout(this, recipe.getMenuLayout().size());
        this.selectionMenu = selectionMenu;
        setLayout(layout);

        setup();
    }

    private void setup() {
        CraftingMenuLayout menuLayout = recipe.getMenuLayout();

        int resultIndex = menuLayout.resultIndex();
        int[] ingredientIndexes = menuLayout.ingredientIndexes();

        // Every slot that is neither an ingredient index nor the result index gets a placeholder,
        // which leaves those slots free for the buttons set below.
        layout.fillIf(PlaceHolderButton.INSTANCE,
                slot -> !Util.contains(ingredientIndexes, slot) && slot != resultIndex);

        // The last slot gets the back button, overwriting its placeholder. With a non-null
        // selectionMenu it builds a new RecipeSelectionMenu for the same layout rather than
        // reopening the stored one.
        layout.set(getSize() - 1, new BackButton(event -> {
            if (selectionMenu != null) {
                new RecipeSelectionMenu(user, menuLayout).open(event.getPlayer());
            } else {
                new JInfoMenu(event.getPlayer()).open(event.getPlayer());
            }
        }));

        // initiate the ingredients
        if (recipe instanceof ShapedJobRecipe shaped) {
            // Shaped recipes already map each ingredient to its own slot, so they are placed
            // directly.
            shaped.getIngredients().forEach((slot, ingredient) -> layout.set(slot, new InventoryButton(ingredient.getItemStack())));
        }
        if (recipe instanceof ShapelessJobRecipe shapeless) {
            List<JobRecipeIngredient> ingredients = shapeless.getIngredients();
            for (int i = 0; i < ingredients.size(); i++) {
                // Shapeless ingredients fill the layout's ingredient indexes in list order. This
                // needs at least as many indexes as ingredients. Any indexes left over stay empty.
                int index = ingredientIndexes[i];
                layout.set(index, new InventoryButton(ingredients.get(i).getItemStack()));
            }
        }

        // initiate the result
        if (selectionMenu != null) {
            // When opened from a selection menu, the result slot holds a button for selecting the
            // recipe. Otherwise it holds a plain display of the result item.
            layout.set(menuLayout.resultIndex(), new JobRecipeSelectButton(user, recipe));
        } else {
            layout.set(menuLayout.resultIndex(), new InventoryButton(recipe.getResult().getItemStack()));
        }

        VignetteAPI.register(this);
    }
}
