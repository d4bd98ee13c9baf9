/*
 * Common contract for recipe results. The default serialization is the id and the amount joined by
 * a semicolon, for example OAK_PLANKS;4.
 */
package de.jalterex.jobsxl.recipe.result;

import org.bukkit.inventory.ItemStack;

public interface JobRecipeResult {

    ItemStack getItemStack();

    String getId();

    int getAmount();

    default String getSerialized() {
        return this.getId() + ";" + this.getAmount();
    }

}
