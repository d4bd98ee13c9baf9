/*
 * Adds a moving slot cursor to the single-inventory layout so menus can place buttons one after
 * another. It also provides a reverse lookup from a button to its slot.
 */
package de.jalterex.jobsxl.menu;

import de.jalterex.jobsxl.util.vignette.api.InventoryGUI;
import de.jalterex.jobsxl.util.vignette.api.component.InventoryButton;
import de.jalterex.jobsxl.util.vignette.api.layout.Layout;
import de.jalterex.jobsxl.util.vignette.api.layout.SingleInventoryLayout;

import org.jetbrains.annotations.NotNull;

public class JLayout extends SingleInventoryLayout {

    protected int slot;

    public JLayout(InventoryGUI gui, int size) {
        super(gui, size);
    }

    protected JLayout(InventoryGUI gui, JLayout layout) {
        super(gui, layout);
    }

    @Override
    public int nextSlot() {
        // The cursor advances first and the new slot is returned. When it reaches the size it
        // becomes -1, so with size 27 the call after 26 returns -1 and the next returns 0.
        slot++;
        if (slot >= getSize()) {
            slot = -1;
        }
        return slot;
    }

    public int beforeNextSlot() {
        slot++;
        if (slot >= getSize()) {
            slot = -1;
        }
        // Returns the slot just before the advanced cursor. A fresh cursor therefore yields 0, 1,
        // 2 and so on, and -2 right after wrapping.
        return slot - 1;
    }

    public int getSlot(@NotNull InventoryButton button) {
        // Matching uses equals, so the first slot holding an equal button wins. A result of -1
        // means the button is not placed.
        for (int i = 0; i < components.length; i++) {
            if (button.equals(components[i])) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Layout<InventoryGUI> copy(InventoryGUI inventoryGUI) {
        return new JLayout(inventoryGUI, this);
    }
}
