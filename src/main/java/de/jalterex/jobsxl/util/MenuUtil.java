package de.jalterex.jobsxl.util;

import de.jalterex.jobsxl.menu.JLayout;
import de.jalterex.jobsxl.util.vignette.api.component.InventoryButton;

import org.bukkit.entity.Player;

public final class MenuUtil {

    private MenuUtil() {
    }

    /**
     * Sets the buttons in a row with one free slot between them.
     */
    public static void setButtons(int firstSlot, JLayout layout, InventoryButton... buttons) {
        setButtons(firstSlot, 1, layout, buttons);
    }

    /**
     * Sets the buttons in a row with the given number of free slots between them.
     */
    public static void setButtons(int firstSlot, int space, JLayout layout, InventoryButton... buttons) {
        for (int i = 0; i < buttons.length; i++) {
            layout.set(firstSlot + i * (space + 1), buttons[i]);
        }
    }

    public static void close(Player player) {
        player.closeInventory();
    }
}
