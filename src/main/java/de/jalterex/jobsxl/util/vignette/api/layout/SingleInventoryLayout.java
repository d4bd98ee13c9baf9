/*
 * Stores a GUI's buttons in a slot-indexed array whose length is the inventory size. set ignores
 * slots out of range, while getButton indexes the array directly and throws for them; fillIf calls
 * set for each slot the predicate accepts. The copying constructor clones the array, so two
 * layouts share button objects but not slot assignments.
 */
package de.jalterex.jobsxl.util.vignette.api.layout;

import de.jalterex.jobsxl.util.vignette.api.InventoryGUI;
import de.jalterex.jobsxl.util.vignette.api.component.InventoryButton;

import java.util.function.IntPredicate;

/**
 * The layout of a GUI with a single inventory.
 */
public abstract class SingleInventoryLayout implements Layout<InventoryGUI> {

    private final InventoryGUI gui;
    protected final InventoryButton[] components;

    public SingleInventoryLayout(InventoryGUI gui, int size) {
        this.gui = gui;
        this.components = new InventoryButton[size];
    }

    protected SingleInventoryLayout(InventoryGUI gui, SingleInventoryLayout layout) {
        this.gui = gui;
        this.components = layout.components.clone();
    }

    public abstract Layout<InventoryGUI> copy(InventoryGUI gui);

    @Override
    public InventoryGUI getGUI() {
        return gui;
    }

    @Override
    public int getSize() {
        return components.length;
    }

    @Override
    public void set(int slot, InventoryButton button) {
        if (slot >= 0 && slot < components.length) {
            components[slot] = button;
        }
    }

    @Override
    public InventoryButton getButton(int slot) {
        return components[slot];
    }

    /**
     * Sets the button at every slot that matches the predicate.
     */
    public void fillIf(InventoryButton button, IntPredicate predicate) {
        for (int slot = 0; slot < components.length; slot++) {
            // For example, the predicate slot % 9 == 0 fills the left column: slots 0, 9, 18 and
            // so on.
            if (predicate.test(slot)) {
                set(slot, button);
            }
        }
    }
}
