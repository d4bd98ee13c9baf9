package de.jalterex.jobsxl.data;

import de.jalterex.jobsxl.job.Job;
import de.jalterex.jobsxl.menu.crafting.CraftingMenuLayout;
import de.jalterex.jobsxl.recipe.recipe.JobRecipe;
import de.jalterex.jobsxl.util.ConsoleUtil;
import de.jalterex.jobsxl.util.bedrock.misc.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Merges all recipe files in a folder and keeps recipe ids unique across every file.
 */
public class JobRecipeManager {

    private final List<JobRecipesConfig> recipeConfigs;

    public JobRecipeManager(File folder) {
        this.recipeConfigs = new ArrayList<>();

        for (File file : FileUtil.getFilesForFolder(folder)) {
            ConsoleUtil.log("Loading recipe file " + file.getName() + "...");
            JobRecipesConfig config = new JobRecipesConfig(file);

            // Each new recipe is checked against recipes from files loaded so far, so on a clash
            // the earlier file wins. iterator.remove deletes it from the config's own live list.
            // Duplicates inside one file were already dropped by JobRecipesConfig.
            Iterator<JobRecipe> iterator = config.getRecipes().iterator();
            while (iterator.hasNext()) {
                JobRecipe recipe = iterator.next();
                int id = recipe.getId();
                for (JobRecipe loadedRecipe : getRecipes()) {
                    if (loadedRecipe.getId() == id) {
                        ConsoleUtil.log("Duplicated recipe id '" + id + "' found. Removing it...");
                        iterator.remove();
                        break;
                    }
                }
            }

            // Added only after the check. If added earlier, getRecipes() would include this file's
            // recipes, and every recipe would clash with itself and be removed.
            recipeConfigs.add(config);
        }

        ConsoleUtil.log(ConsoleUtil.getCenteredString("Total recipes loaded: "
                + getRecipes().size()));
    }

    /**
     * @param id the recipe id
     * @return true if the given id belongs to a recipe
     */
    public boolean isExistingRecipeId(int id) {
        return getRecipe(id) != null;
    }

    /**
     * @param id the recipe id
     * @return the recipe with the given id or null
     */
    public JobRecipe getRecipe(int id) {
        // Ids are unique across files after loading, so at most one config can hold a given id.
        for (JobRecipesConfig config : recipeConfigs) {
            JobRecipe recipe = config.getRecipe(id);
            if (recipe != null) return recipe;
        }

        return null;
    }

    /**
     * Gets all recipes with an id that is present in the given ids list
     *
     * @param ids the list of receipe ids
     * @return the recipes
     */
    public List<JobRecipe> getRecipes(List<Integer> ids) {
        // The result keeps file order, not the order of ids. Ids with no recipe are ignored.
        return getRecipes().stream().filter(recipe -> ids.contains(recipe.getId())).collect(Collectors.toList());
    }

    /**
     * Gets all recipes with an id that is present in the given ids list
     * and are from the same menu layout as the given layout
     *
     * @param ids the list of receipe ids
     * @return the recipes
     */
    public List<JobRecipe> getRecipes(List<Integer> ids, CraftingMenuLayout layout) {
        // A recipe must match an id and also have an equal menu layout.
        return getRecipes().stream().filter(recipe -> ids.contains(recipe.getId())
                && recipe.getMenuLayout().equals(layout)).collect(Collectors.toList());
    }

    /**
     * Gets all recipes that are escpecially for a given job
     *
     * @param job the job
     * @return all recipes
     */
    public List<JobRecipe> getRecipes(Job job) {
        List<JobRecipe> recipes = new ArrayList<>();

        for (JobRecipesConfig config : recipeConfigs) {
            recipes.addAll(config.getRecipes(job));
        }

        return recipes;
    }

    /**
     * Gets all recipes
     *
     * @return all recipes
     */
    public List<JobRecipe> getRecipes() {
        List<JobRecipe> recipes = new ArrayList<>();

        for (JobRecipesConfig config : recipeConfigs) {
            recipes.addAll(config.getRecipes());
        }

        return recipes;
    }

    public List<JobRecipesConfig> getRecipeConfigs() {
        return recipeConfigs;
    }

    /**
     * Holds no duplicates, because clashing ids are removed in the constructor.
     */
    public List<Integer> getRecipeIds() {
        List<Integer> recipes = new ArrayList<>();

        for (JobRecipesConfig config : recipeConfigs) {
            recipes.addAll(config.getRecipeIds());
        }

        return recipes;
    }
}
