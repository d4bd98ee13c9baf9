// Stand-in for the Paper server API.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.jetbrains.annotations.Nullable;

public class ItemStack implements Cloneable {

    private Material type;
    private int amount;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getMaxStackSize() {
        // Always 64 in this stub, whatever the type; in Paper the limit varies by item, such as 16
        // for ender pearls or 1 for swords.
        return 64;
    }

    // A copy: changes only stick after setItemMeta.
    public @Nullable ItemMeta getItemMeta() {
        return meta.clone();
    }

    public boolean setItemMeta(@Nullable ItemMeta itemMeta) {
        meta = itemMeta == null ? new ItemMeta() : itemMeta.clone();
        return true;
    }

    // Same type and meta; the amount does not count.
    public boolean isSimilar(@Nullable ItemStack stack) {
        return stack != null && stack.type == type && stack.meta.equals(meta);
    }

    @Override
    public ItemStack clone() {
        ItemStack stack = new ItemStack(type, amount);
        stack.meta = meta.clone();
        return stack;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack s && s.amount == amount && isSimilar(s);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, meta);
    }
}
