/*
 * Lists the recipes the user has unlocked that fit the given layout as buttons in a paginated menu
 * titled with the last stored holder's name, plus a back button. That holder must be set in the
 * user's crafting cache before construction, as CraftingMenuHolder.openMenu does.
 */
package de.jalterex.jobsxl.menu.crafting;

import de.jalterex.jobsxl.JobsXL;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.menu.button.BackButton;
import de.jalterex.jobsxl.menu.button.JobRecipeButton;
import de.jalterex.jobsxl.recipe.recipe.JobRecipe;
import de.jalterex.jobsxl.user.User;
import de.jalterex.jobsxl.util.bedrock.chat.MessageUtil;
import de.jalterex.jobsxl.util.vignette.api.InventoryGUI;
import de.jalterex.jobsxl.util.vignette.api.PaginatedInventoryGUI;
import de.jalterex.jobsxl.util.vignette.api.VignetteAPI;
import de.jalterex.jobsxl.util.vignette.api.layout.PaginatedFlowInventoryLayout;
import de.jalterex.jobsxl.util.vignette.api.layout.PaginatedInventoryLayout;

import java.util.List;

public class RecipeSelectionMenu extends PaginatedInventoryGUI {

  protected final User user;
  protected final PaginatedFlowInventoryLayout layout;

  public RecipeSelectionMenu(User user, CraftingMenuLayout menuLayout) {
    super(JTranslation.PREFIX_MENU.message().append(MessageUtil.parse(user.getCraftingCache().getLastMenuHolder().getDisplayName())));

    this.user = user;
    // Six rows of nine give 54 slots; if getSize() reports these, the back button at getSize() - 5
    // lands in slot 49, the middle of the bottom row.
    this.layout = new PaginatedFlowInventoryLayout(this, 6 * 9, PaginatedInventoryLayout.PaginationButtonPosition.BOTTOM);

    setLayout(layout);

    // create buttons for unlocked recipes
    final List<JobRecipe> recipes = JobsXL.inst().getJobRecipeManager().getRecipes(user.getData().getUnlockedRecipes(), menuLayout);

    for (JobRecipe recipe : recipes) {
      layout.setToCurrent(new JobRecipeButton(user, recipe, this));
      layout.nextSlot();
    }
    // The holder is looked up at click time, not at construction, and reopened with no recipe,
    // which leads back to a fresh selection menu.
    layout.set(getSize() - 5, new BackButton(
            event -> user.getCraftingCache().getLastMenuHolder().openMenu(event.getPlayer())
    ));
    VignetteAPI.register(this);
  }

  public InventoryGUI open(User user) {
    return open(user.getPlayer());
  }

  public User getUser() {
    return user;
  }
}
