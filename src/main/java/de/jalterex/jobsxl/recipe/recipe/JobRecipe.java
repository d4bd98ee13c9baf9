/*
 * Base type for job crafting recipes. It holds an id, a level requirement, the crafting menu
 * layout, the result and the job names the recipe belongs to. Subclasses decide in matchingContent
 * whether a map of slot index to item fits the recipe. isConditioned checks a user's active job
 * against the job list and the level. getInfoStack builds a display item from the result and adds
 * an experience line for that user.
 */
package de.jalterex.jobsxl.recipe.recipe;

import de.jalterex.jobsxl.JobsXL;
import de.jalterex.jobsxl.item.data.ItemData;
import de.jalterex.jobsxl.job.PlayerJob;
import de.jalterex.jobsxl.menu.crafting.CraftingMenuLayout;
import de.jalterex.jobsxl.recipe.result.JobRecipeResult;
import de.jalterex.jobsxl.user.User;
import de.jalterex.jobsxl.util.Util;
import de.jalterex.jobsxl.util.bedrock.chat.MessageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public abstract class JobRecipe {

    protected final int id;
    protected final int requiredLevel;
    protected final CraftingMenuLayout menuLayout;
    protected final JobRecipeResult result;
    protected final List<String> jobs;
    /**
     * Read by User.updateUnlockedRecipes: only recipes with this flag set are unlocked
     * automatically once the user meets the job and level conditions.
     */
    protected final boolean unlockThroughLevel;

    public JobRecipe(int id, int requiredLevel, CraftingMenuLayout menuLayout, JobRecipeResult result, List<String> jobs) {
        // Delegates with unlockThroughLevel set to true, so recipes built through this constructor
        // are unlocked automatically once conditioned.
        this(id, requiredLevel, menuLayout, result, jobs, true);
    }

    public JobRecipe(int id, int requiredLevel, CraftingMenuLayout menuLayout, JobRecipeResult result, List<String> jobs, boolean unlockThroughLevel) {
        this.id = id;
        this.requiredLevel = requiredLevel;
        this.menuLayout = menuLayout;
        this.result = result;
        this.jobs = jobs;
        this.unlockThroughLevel = unlockThroughLevel;
    }

    /**
     * Keys are slot indexes, and values may be null for empty slots, since both subclasses handle
     * null items.
     */
    public abstract boolean matchingContent(Map<Integer, ItemStack> contents);

    public boolean isConditioned(User user) {
        PlayerJob job = user.getActiveJob();

        // Without an active job, a recipe applies only when its job list is empty and it needs
        // level 0. The non-short-circuit & evaluates both sides and gives the same result as &&.
        if (job == null) return jobs.isEmpty() & requiredLevel == 0;
        // Example: jobs [Smith] with required level 5 and an active Smith job at level 4 gives
        // false; at level 5 it gives true.
        return Util.contains(jobs, job.getName()) & job.getLevel() >= requiredLevel;
    }

    public int getId() {
        return id;
    }

    public int getRequiredLevel() {
        return requiredLevel;
    }

    public CraftingMenuLayout getMenuLayout() {
        return menuLayout;
    }

    public JobRecipeResult getResult() {
        return result;
    }

    public List<String> getJobs() {
        return jobs;
    }

    public boolean isUnlockThroughLevel() {
        return unlockThroughLevel;
    }

    public ItemStack getInfoStack(User user) {
        ItemStack itemStack = result.getItemStack();
        ItemMeta meta = itemStack.getItemMeta();
        ItemData itemData = new ItemData(itemStack);

        List<Component> lore = meta.lore();
        // meta.lore() is null when the item has no lore, so a fresh list is used; otherwise the
        // experience line is appended after the existing lines.
        if (lore == null) {
            lore = new ArrayList<>(1);
        }

        // The experience value comes from the experience calculator, fed with this user and the
        // ItemData of the result stack.
        lore.add(MessageUtil.parse("<!italic>&6Erfahrung&8: &a"
                + JobsXL.inst().getExperienceCalculator().calculateExpGain(user, itemData)));
        meta.lore(lore);

        itemStack.setItemMeta(meta);

        return itemStack;
    }
}
