/*
 * Recipe button that reopens the user's last cached crafting menu holder with this recipe when
 * clicked, so a holder must be cached first.
 */
package de.jalterex.jobsxl.menu.button;

import de.jalterex.jobsxl.recipe.recipe.JobRecipe;
import de.jalterex.jobsxl.user.User;
import de.jalterex.jobsxl.util.vignette.api.component.InventoryButton;

public class JobRecipeSelectButton extends InventoryButton {

    public JobRecipeSelectButton(User user, JobRecipe recipe) {
        super(recipe.getInfoStack(user));

        setInteractionListener(event -> user.getCraftingCache().getLastMenuHolder().openMenu(user, recipe));
    }
}
