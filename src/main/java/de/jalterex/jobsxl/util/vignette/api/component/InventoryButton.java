/*
 * Wraps one item stack with an optional click listener. The first constructor builds the item from
 * a material, a display name and lore lines. The second stores a clone, and getItemStack hands out
 * clones, so the stored stack changes only through setIcon and setLines.
 */
package de.jalterex.jobsxl.util.vignette.api.component;

import de.jalterex.jobsxl.util.vignette.api.action.InteractionEvent;
import de.jalterex.jobsxl.util.vignette.api.action.InteractionListener;

import java.util.Arrays;
import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * An item in a GUI that runs its interaction listener when it is clicked.
 */
public class InventoryButton {

    private final ItemStack itemStack;
    private InteractionListener interactionListener;

    public InventoryButton(Material icon, Component title, Component... lines) {
        itemStack = new ItemStack(icon);
        // getItemMeta returns a copy, so the edited meta takes effect only once setItemMeta writes
        // it back.
        ItemMeta meta = itemStack.getItemMeta();
        meta.displayName(title);
        meta.lore(Arrays.asList(lines));
        itemStack.setItemMeta(meta);
    }

    public InventoryButton(ItemStack itemStack) {
        this.itemStack = itemStack.clone();
    }

    public void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void interact(InteractionEvent event) {
        // Without a listener, a click does nothing.
        if (interactionListener != null) {
            interactionListener.onInteract(event);
        }
    }

    public void setIcon(Material icon) {
        itemStack.setType(icon);
    }

    public ItemStack getItemStack() {
        return itemStack.clone();
    }

    /**
     * @return a copy of the lore
     */
    public List<Component> getLines() {
        // Null when the item has no lore.
        return itemStack.getItemMeta().lore();
    }

    public void setLines(List<Component> lines) {
        ItemMeta meta = itemStack.getItemMeta();
        meta.lore(lines);
        itemStack.setItemMeta(meta);
    }
}
