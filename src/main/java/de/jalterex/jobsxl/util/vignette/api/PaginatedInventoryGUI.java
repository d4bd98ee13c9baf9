/*
 * Inventory GUI whose size and buttons come from a paginated layout. setLayout must be called
 * before the GUI is sized or drawn, because getSize and getButton read the layout directly.
 */
package de.jalterex.jobsxl.util.vignette.api;

import de.jalterex.jobsxl.util.vignette.api.component.InventoryButton;
import de.jalterex.jobsxl.util.vignette.api.layout.PaginatedInventoryLayout;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;

/**
 * A GUI with several pages; its size is the size of one page.
 */
public class PaginatedInventoryGUI extends InventoryGUI {

    private PaginatedInventoryLayout layout;

    public PaginatedInventoryGUI(Component title) {
        super(title);
    }

    @Override
    public PaginatedInventoryGUI open(Player player) {
        super.open(player);
        // Narrows the return type so that calls on this GUI can be chained without a cast.
        return this;
    }

    @Override
    public int getSize() {
        return layout.getSize();
    }

    @Override
    protected InventoryButton getButton(int slot) {
        return layout.getButton(slot);
    }

    public void setLayout(PaginatedInventoryLayout layout) {
        this.layout = layout;
    }
}
