// Stand-in for the Paper server API.
package org.bukkit.event.inventory;

import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.Nullable;

public class InventoryClickEvent extends InventoryInteractEvent {

    private static final HandlerList HANDLERS = new HandlerList();
    private final int rawSlot;
    private final boolean shift;

    // Host-only constructor (Paper's takes slot, click and action types).
    public InventoryClickEvent(InventoryView view, int rawSlot, boolean shiftClick) {
        super(view);
        this.rawSlot = rawSlot;
        this.shift = shiftClick;
    }

    public @Nullable Inventory getClickedInventory() {
        return getView().getInventory(rawSlot);
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public int getSlot() {
        return getView().convertSlot(rawSlot);
    }

    public boolean isShiftClick() {
        return shift;
    }

    public @Nullable ItemStack getCursor() {
        return getView().getCursor();
    }

    public @Nullable ItemStack getCurrentItem() {
        Inventory clicked = getClickedInventory();
        return clicked == null ? null : clicked.getItem(getSlot());
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }
}
