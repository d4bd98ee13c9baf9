package de.jalterex.jobsxl.util.vignette.api.layout;

import de.jalterex.jobsxl.util.vignette.api.PaginatedInventoryGUI;
import de.jalterex.jobsxl.util.vignette.api.component.InventoryButton;

/**
 * A paginated layout filled slot by slot; a new page starts when one is full.
 */
public class PaginatedFlowInventoryLayout extends PaginatedInventoryLayout {

    private int cursorPage;
    private int cursorSlot;

    public PaginatedFlowInventoryLayout(PaginatedInventoryGUI gui, int size, PaginationButtonPosition position) {
        super(gui, size, position);
    }

    /**
     * Sets the button at the current slot of the current page.
     */
    public void setToCurrent(InventoryButton button) {
        while (pages.size() <= cursorPage) {
            pages.add(new InventoryButton[getPageSize()]);
        }
        pages.get(cursorPage)[cursorSlot] = button;
    }

    @Override
    public int nextSlot() {
        if (++cursorSlot == getPageSize()) {
            cursorSlot = 0;
            cursorPage++;
        }
        return cursorSlot;
    }
}
