/*
 * Button showing a recipe's info stack for a user. Clicking it opens the recipe menu and passes
 * along the selection menu it came from, which the two-argument constructor leaves null.
 */
package de.jalterex.jobsxl.menu.button;

import de.jalterex.jobsxl.menu.JRecipeMenu;
import de.jalterex.jobsxl.menu.crafting.RecipeSelectionMenu;
import de.jalterex.jobsxl.recipe.recipe.JobRecipe;
import de.jalterex.jobsxl.user.User;
import de.jalterex.jobsxl.util.vignette.api.component.InventoryButton;

public class JobRecipeButton extends InventoryButton {

  public JobRecipeButton(User user, JobRecipe recipe) {
    this(user, recipe, null);
  }

  public JobRecipeButton(User user, JobRecipe recipe, RecipeSelectionMenu selectionMenu) {
    super(recipe.getInfoStack(user));

    setInteractionListener(event -> new JRecipeMenu(event.getPlayer(), recipe, selectionMenu).
        open(event.getPlayer()));
  }
}
