/*
 * Lectern button that makes the clicking player run the job wiki command and then closes the menu.
 */
package de.jalterex.jobsxl.menu.button;

import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.util.MenuUtil;
import de.jalterex.jobsxl.util.vignette.api.component.InventoryButton;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class WikiButton extends InventoryButton {

    public WikiButton() {
        super(Material.LECTERN, JTranslation.BUTTON_WIKI_TITLE.nonItalic(), JTranslation.BUTTON_WIKI_INFO.asLore());

        setInteractionListener(i -> {
            Player player = i.getPlayer();
            // performCommand runs the command as the player, so that player's own permissions
            // apply.
            player.performCommand("job wiki");
            MenuUtil.close(player);
        });
    }
}
