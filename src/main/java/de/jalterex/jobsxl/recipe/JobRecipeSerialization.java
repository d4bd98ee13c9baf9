/*
 * Converts job recipes to and from plain maps of strings, numbers and nested maps. serialize
 * writes the fields both recipe kinds share, plus their ingredients: shaped recipes keep them by
 * slot index, and shapeless ones store them as counts keyed by ingredient string. deserialize
 * reads the same keys back, resolving the layout through the plugin's layout container.
 * deserializeResult and deserializeIngredient turn the result and ingredient strings into objects
 * by trying, in order, a job item blueprint, a Bukkit Material and a Caliburn item. A missing or
 * unresolvable value logs a message and makes deserialize return null.
 */
package de.jalterex.jobsxl.recipe;

import de.erethon.caliburn.CaliburnAPI;
import de.erethon.caliburn.item.ExItem;
import de.jalterex.jobsxl.JobsXL;
import de.jalterex.jobsxl.item.JobItemBlueprint;
import de.jalterex.jobsxl.menu.crafting.CraftingMenuLayout;
import de.jalterex.jobsxl.recipe.ingredient.ItemJobRecipeIngredient;
import de.jalterex.jobsxl.recipe.ingredient.JobItemJobRecipeIngredient;
import de.jalterex.jobsxl.recipe.ingredient.JobRecipeIngredient;
import de.jalterex.jobsxl.recipe.ingredient.MaterialJobRecipeIngredient;
import de.jalterex.jobsxl.recipe.recipe.JobRecipe;
import de.jalterex.jobsxl.recipe.recipe.ShapedJobRecipe;
import de.jalterex.jobsxl.recipe.recipe.ShapelessJobRecipe;
import de.jalterex.jobsxl.recipe.result.ItemJobRecipeResult;
import de.jalterex.jobsxl.recipe.result.JobItemJobRecipeResult;
import de.jalterex.jobsxl.recipe.result.JobRecipeResult;
import de.jalterex.jobsxl.recipe.result.MaterialJobRecipeResult;
import de.jalterex.jobsxl.util.ConsoleUtil;
import de.jalterex.jobsxl.util.Util;
import de.jalterex.jobsxl.util.bedrock.misc.NumberUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;

public class JobRecipeSerialization {

    /**
     * Supplies the job item and crafting layout containers used during deserialization.
     */
    JobsXL plugin;
    /**
     * Caliburn item API, fetched once in the constructor and used as the last lookup for result
     * and ingredient ids.
     */
    CaliburnAPI api;

    public JobRecipeSerialization(JobsXL plugin) {
        this.plugin = plugin;
        this.api = plugin.getCaliburnAPI();
    }

    /**
     * The "type" key written here selects the branch in deserialize; recipes that are neither
     * shaped nor shapeless give null instead of a map.
     */
    public Map<String, Object> serialize(JobRecipe recipe) {
        Map<String, Object> serialized = new HashMap<>();
        if (recipe instanceof ShapedJobRecipe shaped) {
            serialized.put("type", "shaped");

            serialized.put("id", shaped.getId());
            serialized.put("requiredLevel", shaped.getRequiredLevel());
            serialized.put("unlockThroughLevel", shaped.isUnlockThroughLevel());
            serialized.put("jobs", Util.toString(shaped.getJobs()));
            serialized.put("layout", shaped.getMenuLayout().id());
            serialized.put("result", shaped.getResult().getSerialized());

            // Shaped ingredients are written as a map from slot index to ingredient string.
            serialized.put("ingredients", serializeIngredients(shaped.getIngredients()));
        } else if (recipe instanceof ShapelessJobRecipe shapeless) {
            serialized.put("type", "shapeless");

            serialized.put("id", shapeless.getId());
            serialized.put("requiredLevel", shapeless.getRequiredLevel());
            serialized.put("unlockThroughLevel", shapeless.isUnlockThroughLevel());
            serialized.put("jobs", Util.toString(shapeless.getJobs()));
            serialized.put("layout", shapeless.getMenuLayout().id());
            serialized.put("result", shapeless.getResult().getSerialized());

            serialized.put("ingredients", serializeIngredients(shapeless.getIngredients()));
        } else return null;

        return serialized;
    }

    /**
     * Index keys become strings, e.g. slot 4 turns into "4", which deserialize parses back with
     * NumberUtil.parseInt.
     */
    private Map<String, Object> serializeIngredients(Map<Integer, JobRecipeIngredient> ingredients) {
        Map<String, Object> serialized = new HashMap<>();
        ingredients.forEach((index, ingredient) -> serialized.put(String.valueOf(index), serializeIngredient(ingredient)));
        return serialized;
    }

    /**
     * Collapses repeated ingredients into counts, e.g. [A, A, B] becomes {"A": 2, "B": 1};
     * grouping uses ingredient equality, which for the record types shown compares their component
     * values.
     */
    private Map<String, Object> serializeIngredients(List<JobRecipeIngredient> ingredients) {
        Map<JobRecipeIngredient, Integer> map = new HashMap<>();
        for (JobRecipeIngredient ingredient : ingredients)
            map.put(ingredient, map.getOrDefault(ingredient, 0) + 1);

        Map<String, Object> serialized = new HashMap<>();
        map.forEach((ingredient, amount) -> serialized.put(serializeIngredient(ingredient), amount));
        return serialized;
    }

    // job item ingredients keep their required quality: "id;quality"
    private String serializeIngredient(JobRecipeIngredient ingredient) {
        if (ingredient instanceof JobItemJobRecipeIngredient jobItemIngredient)
            return ingredient.getId() + ";" + jobItemIngredient.jobItem().getItemSpecificData().getQuality().value();
        return ingredient.getId();
    }

    /**
     * Id, level and flag must already be an Integer and a Boolean in the map; a value of another
     * type fails its cast with a ClassCastException instead of being logged.
     */
    public JobRecipe deserialize(Map<String, Object> serialized) {
        String type = (String) serialized.get("type");

        Integer id = (Integer) serialized.get("id");
        if (id == null) {
            ConsoleUtil.log("Unknown recipe Id format '" + id + "': The Id should to be a number");
            return null;
        }

        Integer requiredLevel = (Integer) serialized.get("requiredLevel");
        if (requiredLevel == null) {
            ConsoleUtil.log("Required level '" + id + "' is undefinable: The required level should to be a number");
            return null;
        }

        Boolean unlockThroughLevel = (Boolean) serialized.get("unlockThroughLevel");
        if (unlockThroughLevel == null) {
            ConsoleUtil.log("Unlock through level '" + id + "' is undefinable: The unlockThroughLevel setting should to be a boolean");
            return null;
        }

        // Jobs are stored as one string and split back into a list, mirroring Util.toString in
        // serialize.
        List<String> jobs = Util.getListFromString((String) serialized.get("jobs"));

        String layoutId = (String) serialized.get("layout");
        CraftingMenuLayout layout = plugin.getCraftingMenuLayoutContainer().getById(layoutId);
        if (layout == null) {
            ConsoleUtil.log("Couldn't identify layout Id '" + layoutId + "'");
            return null;
        }

        Object resultObject = serialized.get("result");
        // The result is resolved before the type is checked, so an unsupported type is reported
        // only once id, level, flag, layout and result have all resolved.
        JobRecipeResult result = deserializeResult(resultObject);
        if (result == null) {
            ConsoleUtil.log("Recipe '" + id + "': Unknown result '" + resultObject + "'");
            return null;
        }

        // Type matching ignores case, so "Shaped" and "SHAPED" both select this branch.
        if (type.equalsIgnoreCase("shaped")) {

            Map<String, Object> map = Util.getMap(serialized.get("ingredients"), "ingredients");

            Map<Integer, JobRecipeIngredient> ingredients = new HashMap<>();
            for (String key : map.keySet()) {

                Object value = map.get(key);
                // A key that is not a number falls back to -1, so it is rejected by the same check
                // as a negative index.
                int index = NumberUtil.parseInt(key, -1);

                if (index < 0) {
                    ConsoleUtil.log("Recipe '" + id + "': Negative ingredient indexes are not allowed here");
                    return null;
                }

                JobRecipeIngredient ingredient = deserializeIngredient(value);
                if (ingredient == null) {
                    ConsoleUtil.log("Recipe '" + id + "': Unknown ingredient '" + value + "'");
                    return null;
                }

                ingredients.put(index, ingredient);
            }

            // Unlike the shapeless branch, an empty ingredient map is accepted here.
            return new ShapedJobRecipe(id, requiredLevel, layout, result, ingredients, jobs, unlockThroughLevel);
        } else if (type.equalsIgnoreCase("shapeless")) {

            List<JobRecipeIngredient> ingredients = new ArrayList<>();

            Map<String, Object> map = Util.getMap(serialized.get("ingredients"), "ingredients");
            // A shapeless recipe needs at least one ingredient entry.
            if (map.isEmpty()) {
                ConsoleUtil.log("No Ingredients for '" + id + "' found");
                return null;
            }

            for (String key : map.keySet()) {

                // For shapeless recipes the key holds the ingredient and the value holds its
                // count.
                JobRecipeIngredient ingredient = deserializeIngredient(key);
                if (ingredient == null) {
                    ConsoleUtil.log("Couldn't identify ingredient key '" + key + "'");
                    return null;
                }

                Object object = map.get(key);
                int amount;

                // The count may be stored as a String or an Integer; zero or negative counts
                // abort.
                if (object instanceof String) amount = NumberUtil.parseInt((String) object);
                else amount = (Integer) object;
                if (amount <= 0) {
                    ConsoleUtil.log("Couldn't identify ingredient amount '" + object + "' of '" + key + "'");
                    return null;
                }

                // Expands counts back into repeated list entries, e.g. {"STICK": 3} appends three
                // STICK ingredients, reversing the list form of serializeIngredients.
                for (int i = 0; i < amount; i++)
                    ingredients.add(ingredient);
            }

            return new ShapelessJobRecipe(id, requiredLevel, layout, result, ingredients, jobs, unlockThroughLevel);
        } else {
            ConsoleUtil.log("Unsupported recipe type '" + type + "'");
            return null;
        }

    }

    // String results use the format "id;amount;quality"
    private JobRecipeResult deserializeResult(Object value) {
        // "bread;3;2" gives id "bread", amount 3 and quality 2, while "bread" alone keeps amount 1
        // and quality 0; parts beyond the third are logged and ignored.
        if (value instanceof String itemId) {
            int amount = 1;
            int quality = 0;
            String[] split = itemId.split(";");
            if (split.length > 1) {
                amount = NumberUtil.parseInt(split[1]);
                if (split.length > 2) quality = NumberUtil.parseInt(split[2]);
                if (split.length > 3)
                    ConsoleUtil.log("Unnecessary arguments found: " + itemId);
                itemId = split[0];
            }

            // The first match wins: a blueprint id shadows a material of the same name, and
            // quality only affects blueprint results.
            JobItemBlueprint blueprint = plugin.getJobItemsContainer().getBlueprint(itemId);
            if (blueprint != null) return new JobItemJobRecipeResult(blueprint.toJobItem(quality), amount);

            // Material names are upper-cased first, so "stick" resolves to STICK.
            Material material = Material.getMaterial(itemId.toUpperCase());
            if (material != null) return new MaterialJobRecipeResult(material, amount);

            ExItem exItem = api.getExItem(itemId);
            if (exItem != null) return new ItemJobRecipeResult(exItem, amount);

            return null;
        }

        // A non-string value is passed to the Caliburn API as is, and its result amount is always
        // 1.
        ExItem exItem = api.getExItem(value);
        if (exItem != null) return new ItemJobRecipeResult(exItem, 1);

        return null;
    }

    // String ingredients use the format "id;quality"
    private JobRecipeIngredient deserializeIngredient(Object value) {
        // "iron;2" gives id "iron" with quality 2; unlike results, extra parts are dropped without
        // a log message, and the lookup order is the same.
        if (value instanceof String itemId) {
            int quality = 0;
            String[] split = itemId.split(";");
            if (split.length > 1) {
                quality = NumberUtil.parseInt(split[1]);
                itemId = split[0];
            }

            JobItemBlueprint blueprint = plugin.getJobItemsContainer().getBlueprint(itemId);
            if (blueprint != null) return new JobItemJobRecipeIngredient(blueprint.toJobItem(quality));

            Material material = Material.getMaterial(itemId.toUpperCase());
            if (material != null) return new MaterialJobRecipeIngredient(material);

            ExItem exItem = api.getExItem(itemId);
            if (exItem != null) return new ItemJobRecipeIngredient(exItem);

            return null;
        }

        ExItem exItem = api.getExItem(value);
        if (exItem != null) return new ItemJobRecipeIngredient(exItem);

        return null;
    }
}
