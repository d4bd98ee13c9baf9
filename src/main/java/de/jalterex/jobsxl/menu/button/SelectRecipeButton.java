/*
 * Crafting-table button that opens the recipe selection menu for a crafting layout.
 */
package de.jalterex.jobsxl.menu.button;

import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.menu.crafting.CraftingMenuLayout;
import de.jalterex.jobsxl.menu.crafting.RecipeSelectionMenu;
import de.jalterex.jobsxl.user.User;
import de.jalterex.jobsxl.util.vignette.api.component.InventoryButton;

import org.bukkit.Material;

public class SelectRecipeButton extends InventoryButton {

  public SelectRecipeButton(User user, CraftingMenuLayout layout) {
    super(Material.CRAFTING_TABLE,
        JTranslation.BUTTON_RECIPE_SELECT_TITLE.nonItalic(),
        JTranslation.BUTTON_RECIPE_SELECT_INFO.asLore());

        setInteractionListener(event -> {
            // The user's open top inventory is cached together with the layout before the
            // selection menu replaces it.
            user.getCraftingCache().cache(user.getPlayer().getOpenInventory().getTopInventory(), layout);
            new RecipeSelectionMenu(user, layout).open(event.getPlayer());
        });
  }
}
