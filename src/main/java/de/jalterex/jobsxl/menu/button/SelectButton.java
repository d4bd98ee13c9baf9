/*
 * Chest button with translated title and lore that builds a new job selection menu and opens it
 * for the clicking player.
 */
package de.jalterex.jobsxl.menu.button;

import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.menu.JSelectionMenu;
import de.jalterex.jobsxl.util.vignette.api.component.InventoryButton;

import org.bukkit.Material;

public class SelectButton extends InventoryButton {

    public SelectButton() {
        super(Material.CHEST, JTranslation.BUTTON_SELECT_TITLE.nonItalic(), JTranslation.BUTTON_SELECT_INFO.asLore());

        setInteractionListener(i -> new JSelectionMenu(i.getPlayer()).open(i.getPlayer()));
    }
}
