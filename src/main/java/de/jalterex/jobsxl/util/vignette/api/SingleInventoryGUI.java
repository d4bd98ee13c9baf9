/*
 * Inventory GUI backed by one fixed-size layout: the inherited GUI code asks this class for its
 * size and for the button in each slot, and both come from the layout, so setLayout must be called
 * before either is used.
 */
package de.jalterex.jobsxl.util.vignette.api;

import de.jalterex.jobsxl.util.vignette.api.component.InventoryButton;
import de.jalterex.jobsxl.util.vignette.api.layout.SingleInventoryLayout;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;

/**
 * A GUI with a single inventory; its size is the size of its layout.
 */
public class SingleInventoryGUI extends InventoryGUI {

    private SingleInventoryLayout layout;

    public SingleInventoryGUI(Component title) {
        super(title);
    }

    @Override
    public SingleInventoryGUI open(Player player) {
        super.open(player);
        return this;
    }

    @Override
    public int getSize() {
        return getLayout().getSize();
    }

    @Override
    protected InventoryButton getButton(int slot) {
        // A slot outside the layout throws ArrayIndexOutOfBoundsException from the layout's array
        // lookup.
        return getLayout().getButton(slot);
    }

    public SingleInventoryLayout getLayout() {
        return layout;
    }

    public void setLayout(SingleInventoryLayout layout) {
        this.layout = layout;
    }
}
