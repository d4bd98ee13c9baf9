/*
 * Builds the settings menu with a single debug button placed from slot 10. UserMenu's default back
 * button stays in slot 26.
 */
package de.jalterex.jobsxl.menu;

import de.jalterex.jobsxl.JobsXL;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.menu.button.DebugButton;
import de.jalterex.jobsxl.user.User;
import de.jalterex.jobsxl.util.MenuUtil;
import de.jalterex.jobsxl.util.vignette.api.VignetteAPI;

import org.bukkit.entity.Player;

public class JSettingsMenu extends UserMenu {

    public JSettingsMenu(Player viewer) {
        this(JobsXL.inst().getUserCache().getByPlayer(viewer));
    }

    public JSettingsMenu(User user) {
        super(JTranslation.MENU_SETTINGS.getMessage(), user);
        setup();
    }

    private void setup() {
        MenuUtil.setButtons(10, layout, new DebugButton());
        VignetteAPI.register(this);
    }
}
