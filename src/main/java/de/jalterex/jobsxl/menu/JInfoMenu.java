/*
 * Shows one button per recipe the user has unlocked, placed in consecutive slots from slot 0.
 */
package de.jalterex.jobsxl.menu;

import de.jalterex.jobsxl.JobsXL;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.menu.button.JobRecipeButton;
import de.jalterex.jobsxl.recipe.recipe.JobRecipe;
import de.jalterex.jobsxl.user.User;
import de.jalterex.jobsxl.util.vignette.api.VignetteAPI;

import java.util.List;

import org.bukkit.entity.Player;

public class JInfoMenu extends UserMenu {

    public JInfoMenu(Player viewer) {
        this(JobsXL.inst().getUserCache().getByPlayer(viewer));
    }

    public JInfoMenu(User user) {
        super(JTranslation.MENU_INFO.getMessage(user.getLastName()), user);
        setup();
    }

    private void setup() {
        // The user's unlocked entries are resolved to recipe objects through the recipe manager.
        // UserMenu's default back button stays in slot 26.
        List<JobRecipe> recipes = JobsXL.inst().getJobRecipeManager().getRecipes(user.getData().getUnlockedRecipes());
        for (JobRecipe recipe : recipes) {
            layout.set(layout.beforeNextSlot(), new JobRecipeButton(user, recipe));
        }
        VignetteAPI.register(this);
    }
}
