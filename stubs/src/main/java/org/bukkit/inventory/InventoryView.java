// Stand-in for the Paper server API.
package org.bukkit.inventory;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.HumanEntity;
import org.jetbrains.annotations.Nullable;

public class InventoryView {

    private final Inventory top, bottom;
    private final HumanEntity player;
    private ItemStack cursor;

    // Host-only.
    public InventoryView(Inventory top, Inventory bottom, HumanEntity player) {
        this.top = top;
        this.bottom = bottom;
        this.player = player;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public HumanEntity getPlayer() {
        return player;
    }

    public Component title() {
        return top.title;
    }

    public @Nullable ItemStack getCursor() {
        return cursor;
    }

    public void setCursor(@Nullable ItemStack item) {
        cursor = item;
    }

    // Raw slots below the top size are top slots, the rest bottom slots.
    public @Nullable Inventory getInventory(int rawSlot) {
        return rawSlot < 0 || rawSlot >= top.getSize() + bottom.getSize() ? null : rawSlot < top.getSize() ? top : bottom;
    }

    /**
     * This is plain subtraction, while Paper remaps bottom raw slots of a player inventory so that
     * the hotbar, slots 0 to 8, sits after the 27 main slots.
     */
    public int convertSlot(int rawSlot) {
        return rawSlot < top.getSize() ? rawSlot : rawSlot - top.getSize();
    }
}
