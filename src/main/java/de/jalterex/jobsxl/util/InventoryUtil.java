package de.jalterex.jobsxl.util;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public final class InventoryUtil {

    private InventoryUtil() {
    }

    /**
     * Takes one item out of each of the slots.
     */
    public static void reduceAmount(Inventory inventory, int... slots) {
        for (int slot : slots) {
            ItemStack item = inventory.getItem(slot);
            // Empty slots are skipped. A slot listed twice loses two items.
            if (item == null) {
                continue;
            }
            item.setAmount(item.getAmount() - 1);
            // A stack of one is cleared instead of being left with an amount of zero.
            inventory.setItem(slot, item.getAmount() > 0 ? item : null);
        }
    }

    /**
     * Gives the item to the player and drops what does not fit.
     */
    public static void give(Player player, ItemStack item) {
        // addItem returns the stacks that did not fit, and these drop at the player's feet.
        player.getInventory().addItem(item).values().forEach(left -> player.getWorld().dropItem(player.getLocation(), left));
    }

    /**
     * Gives the items in the slots back to the player, drops what does not fit and clears the slots.
     */
    public static void fixOnClose(Player player, Inventory inventory, int... slots) {
        for (int slot : slots) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                give(player, item);
                // Cleared after giving, so the item is not in both the player's inventory and this
                // inventory.
                inventory.setItem(slot, null);
            }
        }
    }
}
