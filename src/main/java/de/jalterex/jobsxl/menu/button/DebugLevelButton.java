/*
 * Toggle button for one debug level. Each click flips the level's enabled flag, swaps the icon
 * between green dye (on) and red dye (off), and redraws only this button's slot in the open top
 * inventory.
 */
package de.jalterex.jobsxl.menu.button;

import de.jalterex.jobsxl.menu.JLayout;
import de.jalterex.jobsxl.util.JDebugLevel;
import de.jalterex.jobsxl.util.vignette.api.component.InventoryButton;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class DebugLevelButton extends InventoryButton {

    public DebugLevelButton(JLayout layout, JDebugLevel level) {
        super(getMaterial(level), level.getDisplay(), level.getLore());

        setInteractionListener(event -> {
            // The slot is looked up from the layout on every click, so this button must already be
            // placed in that layout.
            int slot = layout.getSlot(this);

            boolean enabled = !level.isEnabled();
            level.setEnabled(enabled);

            setIcon(getMaterial(enabled));

            Player player = event.getPlayer();
            Inventory inventory = player.getOpenInventory().getTopInventory();
            inventory.setItem(slot, getItemStack());

            player.updateInventory();
        });
    }

    public static Material getMaterial(JDebugLevel level) {
        return getMaterial(level.isEnabled());
    }

    public static Material getMaterial(boolean enabled) {
        return enabled ? Material.GREEN_DYE : Material.RED_DYE;
    }
}
