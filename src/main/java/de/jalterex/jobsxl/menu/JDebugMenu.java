/*
 * Settings submenu with one button per debug level. Its back button reopens the settings menu.
 */
package de.jalterex.jobsxl.menu;

import de.jalterex.jobsxl.JobsXL;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.menu.button.BackButton;
import de.jalterex.jobsxl.menu.button.DebugLevelButton;
import de.jalterex.jobsxl.user.User;
import de.jalterex.jobsxl.util.JDebugLevel;
import de.jalterex.jobsxl.util.vignette.api.VignetteAPI;

import org.bukkit.entity.Player;

public class JDebugMenu extends UserMenu {

    public JDebugMenu(Player viewer) {
        this(JobsXL.inst().getUserCache().getByPlayer(viewer));
    }

    public JDebugMenu(User user) {
        super(JTranslation.MENU_DEBUG.getMessage(), user);
        setup();
    }

    private void setup() {
        // The back button goes into slot 26, which the level buttons would reach only after
        // filling slots 0 through 25.
        layout.set(26, new BackButton(event -> new JSettingsMenu(event.getPlayer()).open(event.getPlayer())));

        for (JDebugLevel level : JDebugLevel.values()) {
            // beforeNextSlot advances the cursor and returns the slot before it. From a fresh
            // layout the buttons therefore land in slots 0, 1, 2 and onward, in enum order.
            layout.set(layout.beforeNextSlot(), new DebugLevelButton(layout, level));
        }

        VignetteAPI.register(this);
    }
}
