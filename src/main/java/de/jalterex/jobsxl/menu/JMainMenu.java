/*
 * Builds the top menu with buttons for job selection, info on the active job and the wiki. A
 * settings button is added only for users with the settings command permission. A close button
 * goes in the last slot.
 */
package de.jalterex.jobsxl.menu;

import de.jalterex.jobsxl.JobsXL;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.menu.button.CloseButton;
import de.jalterex.jobsxl.menu.button.InfoButton;
import de.jalterex.jobsxl.menu.button.SelectButton;
import de.jalterex.jobsxl.menu.button.SettingsButton;
import de.jalterex.jobsxl.menu.button.WikiButton;
import de.jalterex.jobsxl.user.User;
import de.jalterex.jobsxl.util.MenuUtil;
import de.jalterex.jobsxl.util.vignette.api.VignetteAPI;

import org.bukkit.entity.Player;

public class JMainMenu extends UserMenu {

    public JMainMenu(Player viewer) {
        this(JobsXL.inst().getUserCache().getByPlayer(viewer));
    }

    public JMainMenu(User user) {
        super(JTranslation.MENU_MAIN.getMessage(user.getLastName()), user);
        setup(user.hasPermission("jobsxl.cmd.settings"));
    }

    public void setup(boolean admin) {
        if (admin) {
            // Users with the permission get four buttons placed from slot 10. Others get three,
            // also from slot 10, through the overload that takes the extra argument 2.
            MenuUtil.setButtons(10, layout, new SelectButton(), new InfoButton(user.getActiveJob()), new WikiButton(), new SettingsButton());
        } else {
            MenuUtil.setButtons(10, 2, layout, new SelectButton(), new InfoButton(user.getActiveJob()), new WikiButton());
        }

        // Replaces UserMenu's default back button in slot 26 with a close button.
        layout.set(26, new CloseButton());
        VignetteAPI.register(this);
    }
}
