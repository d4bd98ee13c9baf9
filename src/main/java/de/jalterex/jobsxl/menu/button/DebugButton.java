/*
 * Writable-book button that builds a new debug menu on each click and opens it for the clicking
 * player.
 */
package de.jalterex.jobsxl.menu.button;

import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.menu.JDebugMenu;
import de.jalterex.jobsxl.util.vignette.api.component.InventoryButton;

import org.bukkit.Material;

public class DebugButton extends InventoryButton {

    public DebugButton() {
        super(Material.WRITABLE_BOOK, JTranslation.BUTTON_DEBUG_TITLE.nonItalic(), JTranslation.BUTTON_DEBUG_INFO.asLore());

        setInteractionListener(i -> new JDebugMenu(i.getPlayer()).open(i.getPlayer()));
    }
}
