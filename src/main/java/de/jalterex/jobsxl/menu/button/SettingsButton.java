/*
 * Comparator button with translated title and lore. Each click builds a new settings menu and
 * opens it for the clicking player.
 */
package de.jalterex.jobsxl.menu.button;

import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.menu.JSettingsMenu;
import de.jalterex.jobsxl.util.vignette.api.component.InventoryButton;

import org.bukkit.Material;

public class SettingsButton extends InventoryButton {

    public SettingsButton() {
        super(Material.COMPARATOR, JTranslation.BUTTON_SETTINGS_TITLE.nonItalic(), JTranslation.BUTTON_SETTINGS_INFO.asLore());

        setInteractionListener(i -> new JSettingsMenu(i.getPlayer()).open(i.getPlayer()));
    }
}
