package de.jalterex.jobsxl.util.vignette.api.layout;

import de.jalterex.jobsxl.util.vignette.api.PaginatedInventoryGUI;
import de.jalterex.jobsxl.util.vignette.api.component.InventoryButton;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.Material;

/**
 * The layout of a GUI with several pages of buttons and a row for the buttons that switch pages.
 * The buttons in that row are the same on every page.
 */
public abstract class PaginatedInventoryLayout implements Layout<PaginatedInventoryGUI> {

    public enum PaginationButtonPosition {
        BOTTOM
    }

    private final PaginatedInventoryGUI gui;
    private final int size;
    protected final List<InventoryButton[]> pages = new ArrayList<>();
    private final InventoryButton[] row = new InventoryButton[9];
    private final InventoryButton previous = new InventoryButton(Material.ARROW, Component.text("<"));
    private final InventoryButton next = new InventoryButton(Material.ARROW, Component.text(">"));
    private int page;

    public PaginatedInventoryLayout(PaginatedInventoryGUI gui, int size, PaginationButtonPosition position) {
        this.gui = gui;
        this.size = size;
        previous.setInteractionListener(event -> showPage(page - 1));
        next.setInteractionListener(event -> showPage(page + 1));
    }

    private void showPage(int page) {
        this.page = page;
        gui.update();
    }

    /**
     * @return the number of slots of a page without the pagination row
     */
    protected int getPageSize() {
        return size - row.length;
    }

    @Override
    public PaginatedInventoryGUI getGUI() {
        return gui;
    }

    @Override
    public int getSize() {
        return size;
    }

    /**
     * Sets a button in the pagination row, shown on every page.
     */
    @Override
    public void set(int slot, InventoryButton button) {
        if (slot >= getPageSize() && slot < size) {
            row[slot - getPageSize()] = button;
        }
    }

    @Override
    public InventoryButton getButton(int slot) {
        if (slot < getPageSize()) {
            return page < pages.size() ? pages.get(page)[slot] : null;
        }
        if (slot == getPageSize() && page > 0) {
            return previous;
        }
        if (slot == size - 1 && page < pages.size() - 1) {
            return next;
        }
        return row[slot - getPageSize()];
    }
}
