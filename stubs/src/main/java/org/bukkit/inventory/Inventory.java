// Stand-in for the Paper server API.
package org.bukkit.inventory;

import java.util.HashMap;

import net.kyori.adventure.text.Component;

import org.bukkit.Material;
import org.jetbrains.annotations.Nullable;

public class Inventory {

    private final ItemStack[] items;
    private final InventoryHolder holder;
    final Component title;

    // Host-only: inventories come from Bukkit.createInventory.
    public Inventory(@Nullable InventoryHolder holder, int size, Component title) {
        this.items = new ItemStack[size];
        this.holder = holder;
        this.title = title;
    }

    public int getSize() {
        return items.length;
    }

    // The stack in the slot itself (changes to it show), null when empty.
    public @Nullable ItemStack getItem(int index) {
        ItemStack item = items[index];
        return item == null || item.getAmount() <= 0 || item.getType() == Material.AIR ? null : item;
    }

    // Stores a copy.
    public void setItem(int index, @Nullable ItemStack item) {
        items[index] = item == null ? null : item.clone();
    }

    public ItemStack[] getContents() {
        ItemStack[] contents = new ItemStack[items.length];
        for (int i = 0; i < items.length; i++) {
            contents[i] = getItem(i);
        }
        return contents;
    }

    // Fills similar stacks up to the stack size first, then empty slots; returns what did not fit.
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        // A null element fails here with NullPointerException at getAmount; Paper rejects it first
        // with IllegalArgumentException.
        for (int i = 0; i < stacks.length; i++) {
            ItemStack stack = stacks[i];
            int left = stack.getAmount();
            for (int pass = 0; pass < 2; pass++) {
                for (int slot = 0; slot < items.length && left > 0; slot++) {
                    ItemStack current = getItem(slot);
                    if (pass == 0 ? current == null || !current.isSimilar(stack) : current != null) {
                        continue;
                    }
                    int have = current == null ? 0 : current.getAmount();
                    // Caps only at the stack's own maximum; Paper also caps at the inventory's
                    // maximum stack size.
                    int put = Math.min(left, stack.getMaxStackSize() - have);
                    if (put > 0) {
                        if (current == null) {
                            current = items[slot] = stack.clone();
                        }
                        current.setAmount(have + put);
                        left -= put;
                    }
                }
            }
            if (left > 0) {
                ItemStack rest = stack.clone();
                rest.setAmount(left);
                leftover.put(i, rest);
            }
        }
        return leftover;
    }

    public int firstEmpty() {
        for (int i = 0; i < items.length; i++) {
            if (getItem(i) == null) {
                return i;
            }
        }
        return -1;
    }

    public @Nullable InventoryHolder getHolder() {
        return holder;
    }
}
