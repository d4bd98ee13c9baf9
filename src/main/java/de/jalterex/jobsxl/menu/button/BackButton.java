/*
 * Arrow button that runs a supplied listener when clicked, with translated title and lore.
 */
package de.jalterex.jobsxl.menu.button;

import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.menu.JMainMenu;
import de.jalterex.jobsxl.util.vignette.api.action.InteractionListener;
import de.jalterex.jobsxl.util.vignette.api.component.InventoryButton;

import org.bukkit.Material;

public class BackButton extends InventoryButton {

    /**
     * The no-argument form builds a fresh main menu for whichever player clicked and opens it for
     * that player.
     */
    public BackButton() {
        this(i -> new JMainMenu(i.getPlayer()).open(i.getPlayer()));
    }

    public BackButton(InteractionListener listener) {
        super(Material.ARROW, JTranslation.BUTTON_BACK_TITLE.nonItalic(), JTranslation.BUTTON_BACK_INFO.asLore());

        setInteractionListener(listener);
    }
}
