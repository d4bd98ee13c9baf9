package de.jalterex.jobsxl.util.vignette.api;

import de.jalterex.jobsxl.util.vignette.api.action.InteractionEvent;
import de.jalterex.jobsxl.util.vignette.api.action.InteractionListener;
import de.jalterex.jobsxl.util.vignette.api.component.InventoryButton;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * An inventory menu of buttons. Clicks on buttons are cancelled and run the button's listener;
 * slots without a button take and give items only if input or output is allowed.
 */
public abstract class InventoryGUI implements InventoryHolder {

    private final Component title;
    private Inventory inventory;
    private boolean allowInput;
    private boolean allowOutput;
    private InteractionListener closeListener;

    protected InventoryGUI(Component title) {
        this.title = title;
    }

    public abstract int getSize();

    /**
     * @return the button the viewer sees at the slot, or null
     */
    protected abstract InventoryButton getButton(int slot);

    /**
     * Opens a new inventory with the buttons of this GUI.
     *
     * @param player the viewer
     * @return this GUI
     */
    public InventoryGUI open(Player player) {
        // Holding this GUI lets listeners find it from the inventory. Every open creates a fresh
        // inventory.
        inventory = Bukkit.createInventory(this, getSize(), title);
        update();
        player.openInventory(inventory);
        return this;
    }

    /**
     * Shows the current buttons in the open inventory.
     */
    public void update() {
        for (int slot = 0; slot < getSize(); slot++) {
            InventoryButton button = getButton(slot);
            // Buttons are always redrawn. Free slots are emptied only when input is off, so items
            // a viewer placed stay while input is allowed.
            if (button != null || !allowInput && inventory.getItem(slot) != null) {
                inventory.setItem(slot, button == null ? null : button.getItemStack());
            }
        }
    }

    void onClick(InventoryClickEvent event) {
        if (event.getClick() == ClickType.DOUBLE_CLICK) {
            // the first click already ran; the double-click would collect items out of this GUI
            event.setCancelled(true);
            return;
        }
        int slot = event.getRawSlot();
        if (slot < 0 || slot >= getSize()) {
            // outside the window or the viewer's own inventory; a shift-click would move the item into this GUI
            event.setCancelled(event.isShiftClick() && !allowInput);
            return;
        }

        InventoryButton button = getButton(slot);
        if (button != null) {
            event.setCancelled(true);
            // Only players can open this inventory, so the clicker is always a Player.
            button.interact(new InteractionEvent((Player) event.getWhoClicked()));
            return;
        }
        // Cancelled when the cursor carries a real item and input is off, or the slot holds an
        // item and output is off. With input on and output off, a viewer can fill an empty slot
        // but not take from a full one.
        event.setCancelled(event.getCursor() != null && event.getCursor().getType() != Material.AIR && !allowInput || event.getCurrentItem() != null && !allowOutput);
    }

    void onDrag(InventoryDragEvent event) {
        // One forbidden slot cancels the whole drag. Raw slots at or above getSize() are the
        // viewer's own inventory and never cancel it.
        event.setCancelled(event.getRawSlots().stream().anyMatch(slot -> slot < getSize() && (getButton(slot) != null || !allowInput)));
    }

    void onClose(InventoryCloseEvent event) {
        // Without a listener, closing does nothing; items left in free slots are not handed back
        // here.
        if (closeListener != null) {
            closeListener.onInteract(new InteractionEvent((Player) event.getPlayer()));
        }
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    public void setAllowInput(boolean allowInput) {
        this.allowInput = allowInput;
    }

    public void setAllowOutput(boolean allowOutput) {
        this.allowOutput = allowOutput;
    }

    public void setCloseListener(InteractionListener closeListener) {
        this.closeListener = closeListener;
    }
}
