/*
 * Builds a single-inventory crafting GUI for one user around one chosen recipe, with the slot
 * positions taken from a CraftingMenuLayout. The constructor sets the layout and flags, then setup
 * fills the decoration, places the buttons and attaches the close listener. Opening the menu hands
 * the user's cached ingredients back into the slots they were taken from.
 */
package de.jalterex.jobsxl.menu.crafting;

import de.jalterex.jobsxl.JobsXL;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.menu.JLayout;
import de.jalterex.jobsxl.menu.button.PlaceHolderButton;
import de.jalterex.jobsxl.menu.button.ResultButton;
import de.jalterex.jobsxl.menu.button.SelectRecipeButton;
import de.jalterex.jobsxl.recipe.recipe.JobRecipe;
import de.jalterex.jobsxl.user.User;
import de.jalterex.jobsxl.util.InventoryUtil;
import de.jalterex.jobsxl.util.Util;
import de.jalterex.jobsxl.util.bedrock.chat.MessageUtil;
import de.jalterex.jobsxl.util.vignette.api.SingleInventoryGUI;
import de.jalterex.jobsxl.util.vignette.api.VignetteAPI;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class CraftingMenu extends SingleInventoryGUI {

    private final User user;
    private final JLayout layout;
    private final CraftingMenuLayout menuLayout;
    private final JobRecipe selection;

    public CraftingMenu(String title, CraftingMenuLayout menuLayout, Player viewer, JobRecipe selection) {
        this(title, menuLayout, JobsXL.inst().getUserCache().getByPlayer(viewer), selection);
    }

    public CraftingMenu(String title, CraftingMenuLayout menuLayout, User user, JobRecipe selection) {
        super(JTranslation.PREFIX_MENU.message().append(MessageUtil.parse(title)));

        this.menuLayout = menuLayout;
        this.user = user;
        this.layout = new JLayout(this, menuLayout.size());
        this.selection = selection;

        setLayout(layout);

        setAllowInput(true);
        setAllowOutput(true);

        setup();
    }

    private void setup() {
        final int selectionIndex = menuLayout.selectionIndex();
        final int resultIndex = menuLayout.resultIndex();
        final int[] ingredientIndexes = menuLayout.ingredientIndexes();

        // Every slot that is neither result, selection nor ingredient gets a placeholder; with
        // result 24, selection 49 and ingredients {10, 11, 12}, slot 0 is filled while slots 10,
        // 24 and 49 are left free.
        layout.fillIf(PlaceHolderButton.INSTANCE, index -> index != resultIndex && index != selectionIndex && !Util.contains(ingredientIndexes, index));
        layout.set(selectionIndex, new SelectRecipeButton(user, menuLayout));

        // Without a chosen recipe the result slot keeps no button.
        if (selection != null) {
            layout.set(resultIndex, new ResultButton(user, selection, resultIndex, ingredientIndexes));
        }

        setCloseListener(event -> {
            final Player player = event.getPlayer();
            // The inventory is read from the player's open view at close time, and the layout's
            // ingredient slots are passed along with it.
            final Inventory inventory = player.getOpenInventory().getTopInventory();

            // close the inventory with some fixes
            InventoryUtil.fixOnClose(player, inventory, menuLayout.ingredientIndexes());
        });

        VignetteAPI.register(this);
    }

    public SingleInventoryGUI open(User user) {
        return this.open(user.getPlayer());
    }

    @Override
    public SingleInventoryGUI open(Player player) {
        // The parent must open first, because applyCachedItems writes into the top inventory of
        // the player's open view; calling it earlier would fill whatever inventory was on top
        // before, and the cache is cleared afterwards either way.
        final SingleInventoryGUI singleInventoryGUI = super.open(player);

        // apply cached items
        user.getCraftingCache().applyCachedItems(player.getOpenInventory().getTopInventory());
        return singleInventoryGUI;
    }

    @Override
    public JLayout getLayout() {
        return layout;
    }

    public CraftingMenuLayout getMenuLayout() {
        return menuLayout;
    }

    public User getUser() {
        return user;
    }
}
