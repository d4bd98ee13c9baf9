package de.jalterex.jobsxl.menu.crafting;

import de.jalterex.jobsxl.util.InventoryUtil;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A crafting cache caches items that are in the crafting inventory of a crafting GUI.
 */
public class CraftingCache {

  /**
   * Keyed by slot index. Caching a slot that is already cached replaces the stack stored for it.
   */
  private final Map<Integer, ItemStack> cachedItems; // slot to ItemStack
  private CraftingMenuHolder lastMenuHolder;

  public CraftingCache() {
    this(new HashMap<>());
  }

  /**
   * The given map is used directly, and getCachedItems returns this same map.
   */
  public CraftingCache(Map<Integer, ItemStack> cachedItems) {
    this.cachedItems = cachedItems;
  }

  /**
   * This method will cache each item at the ingredient slots found in the menu layout.
   *
   * @param inventory the inventory to take the items from
   * @param layout    the menu layout specifying the ingredient slots
   */
  public void cache(Inventory inventory, CraftingMenuLayout layout) {
    for (int index : layout.ingredientIndexes()) {
      ItemStack item = inventory.getItem(index);
      if (item != null) {
        cachedItems.put(index, item);
        // The slot is emptied so each stack is held only by the cache, never by both the cache and
        // the inventory.
        inventory.setItem(index, null);
      }
    }
  }

  /**
   * This method applies the cached items to the inventory and deletes them from cache.
   *
   * @param inventory the inventory to set the items into.
   */
  public void applyCachedItems(Inventory inventory) {
    // Each stack goes back to the slot it came from. Clearing afterwards keeps the same stacks
    // from being applied or given out twice.
    cachedItems.forEach(inventory::setItem);
    cachedItems.clear();
  }

  /**
   * Gives every cached stack to the player and empties the cache.
   */
  public void onClose(Player player) {
    for (int index : cachedItems.keySet()) {
      ItemStack item = cachedItems.get(index);

      InventoryUtil.give(player, item);
    }
    cachedItems.clear();
  }

  public Map<Integer, ItemStack> getCachedItems() {
    return cachedItems;
  }

  public CraftingMenuHolder getLastMenuHolder() {
    return lastMenuHolder;
  }

  public void setLastMenuHolder(CraftingMenuHolder holder) {
    this.lastMenuHolder = holder;
  }
}
