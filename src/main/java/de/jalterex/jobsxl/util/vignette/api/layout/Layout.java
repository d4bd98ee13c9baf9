package de.jalterex.jobsxl.util.vignette.api.layout;

import de.jalterex.jobsxl.util.vignette.api.InventoryGUI;
import de.jalterex.jobsxl.util.vignette.api.component.InventoryButton;

/**
 * Places the buttons of a GUI in slots.
 *
 * @param <G> the GUI type
 */
public interface Layout<G extends InventoryGUI> {

    G getGUI();

    int getSize();

    /**
     * Sets the button at the slot; slots outside the layout are ignored.
     */
    void set(int slot, InventoryButton button);

    /**
     * @return the button the viewer sees at the slot, or null
     */
    InventoryButton getButton(int slot);

    /**
     * @return the next free slot, or -1 if none is left
     */
    int nextSlot();
}
