/*
 * Opens a crafting menu when a player right-clicks a block that one of the registered holders
 * accepts. When an inventory closes for any reason other than opening a new one, the player's
 * crafting cache is told about the close.
 */
package de.jalterex.jobsxl.menu.crafting;

import de.jalterex.jobsxl.JobsXL;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

/**
 * Opens crafting menus at crafting stations and gives cached ingredients back when a crafting menu is left.
 */
public class CraftingMenuHolderListener implements Listener {

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // Only main-hand right-clicks on a block pass, so the off-hand copy of the event cannot
        // open a second menu.
        if (event.isCancelled() || event.getAction() != Action.RIGHT_CLICK_BLOCK || event.getHand() != EquipmentSlot.HAND) {
            return;
        }

        // The first accepting holder wins, and the block's normal interaction is cancelled.
        for (CraftingMenuHolder holder : JobsXL.inst().getCraftingMenuHolderContainer().getCraftingMenuHolders()) {
            if (holder.isConditioned(event.getClickedBlock())) {
                event.setCancelled(true);
                holder.openMenu(event.getPlayer());
                return;
            }
        }
    }

    @EventHandler
    public void onClose(InventoryCloseEvent event) {
        // Closes caused by opening another inventory are skipped, so switching between menus does
        // not run the cache's close handling.
        if (event.getReason() != InventoryCloseEvent.Reason.OPEN_NEW) {
            Player player = (Player) event.getPlayer();
            JobsXL.inst().getUserCache().getByPlayer(player).getCraftingCache().onClose(player);
        }
    }
}
