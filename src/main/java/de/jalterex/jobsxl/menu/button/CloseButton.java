/*
 * Barrier button whose click closes the clicking player's menu through the shared menu utility,
 * with translated title and lore.
 */
package de.jalterex.jobsxl.menu.button;

import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.util.MenuUtil;
import de.jalterex.jobsxl.util.vignette.api.component.InventoryButton;

import org.bukkit.Material;

public class CloseButton extends InventoryButton {

    public CloseButton() {
        super(Material.BARRIER, JTranslation.BUTTON_CLOSE_TITLE.nonItalic(), JTranslation.BUTTON_CLOSE_INFO.asLore());

        setInteractionListener(i -> MenuUtil.close(i.getPlayer()));
    }
}
