// Stand-in for the Paper server API.
package org.bukkit.event.inventory;

import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.Nullable;

/**
 * Unlike Paper's, carries no slot type, action or hotbar button and has no setters for the current
 * item or cursor.
 */
public class InventoryClickEvent extends InventoryInteractEvent {

    private static final HandlerList HANDLERS = new HandlerList();
    private final int rawSlot;
    private final ClickType click;

    // Host-only constructor (Paper's takes slot type and action too).
    public InventoryClickEvent(InventoryView view, int rawSlot, ClickType click) {
        super(view);
        this.rawSlot = rawSlot;
        this.click = click;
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

    public ClickType getClick() {
        return click;
    }

    public boolean isShiftClick() {
        return click == ClickType.SHIFT_LEFT;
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
