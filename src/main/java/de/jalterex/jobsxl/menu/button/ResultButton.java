/*
 * Crafting result button. On click it reads the listed ingredient slots of the open top inventory.
 * On a match it fires a craft event, adds crafting experience, reduces those slots, gives the
 * result and reopens the last crafting menu. On a mismatch it shows a cannot-be-crafted notice for
 * a while.
 */
package de.jalterex.jobsxl.menu.button;

import de.jalterex.jobsxl.JobsXL;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.item.data.ItemData;
import de.jalterex.jobsxl.job.ExperienceGainReason;
import de.jalterex.jobsxl.recipe.recipe.JobRecipe;
import de.jalterex.jobsxl.user.User;
import de.jalterex.jobsxl.user.event.UserCraftItemEvent;
import de.jalterex.jobsxl.util.InventoryUtil;
import de.jalterex.jobsxl.util.vignette.api.component.InventoryButton;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ResultButton extends InventoryButton {
  JobsXL plugin = JobsXL.inst();

  public ResultButton(User user, JobRecipe recipe, int resultIndex, int... ingredientIndexes) {
    super(recipe.getInfoStack(user));
    // The original lore is kept so the delayed task can restore it after the notice.
    List<Component> oldLore = getLines();

    setInteractionListener(ie -> {
      Player player = ie.getPlayer();
      Inventory inventory = player.getOpenInventory().getTopInventory();
      ItemStack[] contents = inventory.getContents();
      Map<Integer, ItemStack> foundIngredients = new HashMap<>();
      for (int ingredientIndex : ingredientIndexes) {
        // Keys are slot indexes, so the recipe check can see which slot holds which item.
        foundIngredients.put(ingredientIndex, contents[ingredientIndex]);
      }
      if (recipe.matchingContent(foundIngredients)) {
        new UserCraftItemEvent(user, recipe.getResult()).callEvent();
        // Experience is calculated from this button's own item stack, the recipe info stack, not
        // from the crafted result.
        int exp = plugin.getExperienceCalculator().calculateExpGain(user, new ItemData(getItemStack()));
        user.addExp(exp, ExperienceGainReason.CRAFTING);

        InventoryUtil.reduceAmount(inventory, ingredientIndexes);
        InventoryUtil.give(player, recipe.getResult().getItemStack());

        user.getCraftingCache().getLastMenuHolder().openMenu(user, recipe);
      } else {
        setLines(Arrays.asList(JTranslation.BUTTON_RESULT_CANNOT_BE_CRAFTED_INFO.asLore()));
        inventory.setItem(resultIndex, getItemStack());
        player.updateInventory();

        // 50 ticks is about two and a half seconds at the normal 20 ticks per second; after that
        // the old lore is put back and the slot redrawn.
        Bukkit.getScheduler().runTaskLater(
            plugin,
            () -> {
              setLines(oldLore);
              inventory.setItem(resultIndex, getItemStack());
              player.updateInventory();
            },
            50);
      }
    });
  }
}
