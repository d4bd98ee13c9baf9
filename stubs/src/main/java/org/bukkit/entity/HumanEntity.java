// Stand-in for the Paper server API.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.jetbrains.annotations.Nullable;

/**
 * Paper's also extends LivingEntity; this stub extends only InventoryHolder.
 */
public interface HumanEntity extends InventoryHolder {

    String getName();

    UUID getUniqueId();

    @Override
    PlayerInventory getInventory();

    InventoryView getOpenInventory();

    @Nullable InventoryView openInventory(Inventory inventory);

    void closeInventory();

    void closeInventory(InventoryCloseEvent.Reason reason);
}
