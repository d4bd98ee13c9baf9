/*
 * Filler pane with an empty, black-styled name and no click listener. A single shared instance is
 * kept in a static field for reuse.
 */
package de.jalterex.jobsxl.menu.button;

import de.jalterex.jobsxl.util.bedrock.chat.MessageUtil;
import de.jalterex.jobsxl.util.vignette.api.component.InventoryButton;

import org.bukkit.Material;

public class PlaceHolderButton extends InventoryButton {

    public static PlaceHolderButton INSTANCE = new PlaceHolderButton();

    public PlaceHolderButton() {
        super(Material.BLACK_STAINED_GLASS_PANE, MessageUtil.parse("<black>"));
    }
}
