package de.jalterex.jobsxl.data;

import de.jalterex.jobsxl.JobsXL;
import de.jalterex.jobsxl.job.Job;
import de.jalterex.jobsxl.menu.crafting.CraftingMenuLayout;
import de.jalterex.jobsxl.recipe.JobRecipeSerialization;
import de.jalterex.jobsxl.recipe.recipe.JobRecipe;
import de.jalterex.jobsxl.util.ConsoleUtil;
import de.jalterex.jobsxl.util.EConfiguration;
import de.jalterex.jobsxl.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.configuration.ConfigurationSection;

/**
 * One recipe file. Every entry under "recipes" is one recipe.
 */
public class JobRecipesConfig extends EConfiguration {

    public static final int CONFIG_VERSION = 1;
    private final List<JobRecipe> recipes;

    public JobRecipesConfig(File file) {
        super(file, CONFIG_VERSION);
        // Must be assigned before load(), which adds to this list.
        recipes = new ArrayList<>();
        load();
    }

    @Override
    public void load() {
        // Needs the plugin instance, so recipe files can only load once it provides a
        // JobRecipeSerialization.
        JobRecipeSerialization jobRecipeSerialization = JobsXL.inst().getJobRecipeSerialization();

        ConfigurationSection section = config.getConfigurationSection("recipes");
        if (section == null) {
            ConsoleUtil.log(file, "No recipes found");
            return;
        }

        section.getValues(false).forEach((key, value) -> {
            Map<String, Object> map = Util.getMap(file, value, key);
            try {
                // A numeric key becomes the id when none is set; for example, key "12" gives id
                // 12. A non-numeric key leaves the id to the entry itself. An explicit id always
                // wins.
                map.putIfAbsent("id", Integer.valueOf(key));
            } catch (NumberFormatException ignored) {
            }

            // Entries that deserialize to null are skipped without a log line.
            JobRecipe recipe = jobRecipeSerialization.deserialize(map);
            if (recipe != null) {
                int id = recipe.getId();

                // Within one file the first recipe with an id is kept; later ones are logged and
                // dropped.
                if (getRecipeIds().contains(id)) {
                    ConsoleUtil.log("Duplicated recipe id '" + id + "' found");
                } else {
                    recipes.add(recipe);
                }
            }
        });
    }

    /**
     * Get the corresponding job recipe to the given id
     *
     * @param id the id of the recipe
     * @return the job recipe or null
     */
    public JobRecipe getRecipe(int id) {
        return recipes.stream().filter(recipe -> recipe.getId() == id).findFirst().orElse(null);
    }

    /**
     * Gets all recipes with the same menu layout as the given layout
     *
     * @param layout the menu layout
     * @return the recipes
     */
    public List<JobRecipe> getRecipes(CraftingMenuLayout layout) {
        return recipes.stream().filter(recipe -> recipe.getMenuLayout().equals(layout)).collect(Collectors.toList());
    }

    /**
     * Gets all recipes that are escpecially for a given job
     *
     * @param job the job
     * @return all recipes
     */
    public List<JobRecipe> getRecipes(Job job) {
        // Job membership is tested with contains, so it relies on Job equality.
        return recipes.stream().filter(recipe -> recipe.getJobs().contains(job)).collect(Collectors.toList());
    }

    /**
     * Gets all recipes of this recipe config file
     *
     * @return all recipes
     */
    public List<JobRecipe> getRecipes() {
        // The live list, not a copy. JobRecipeManager removes cross-file duplicates through it.
        return recipes;
    }

    /**
     * Gets all recipe ids
     *
     * @return all recipe ids
     */
    public List<Integer> getRecipeIds() {
        List<Integer> ids = new ArrayList<>(recipes.size());

        for (JobRecipe recipe : recipes) {
            ids.add(recipe.getId());
        }

        return ids;
    }
}
