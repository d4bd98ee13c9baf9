/*
 * Builds the confirmation step for choosing a job. The confirm button sits in the centre slot, and
 * the back button returns to job selection.
 */
package de.jalterex.jobsxl.menu;

import de.jalterex.jobsxl.JobsXL;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.job.Job;
import de.jalterex.jobsxl.menu.button.BackButton;
import de.jalterex.jobsxl.menu.button.ConfirmButton;
import de.jalterex.jobsxl.user.User;
import de.jalterex.jobsxl.util.vignette.api.VignetteAPI;

import org.bukkit.entity.Player;

public class JConfirmMenu extends UserMenu {

    public JConfirmMenu(Player viewer, Job job) {
        this(JobsXL.inst().getUserCache().getByPlayer(viewer), job);
    }

    public JConfirmMenu(User user, Job job) {
        super(JTranslation.MENU_CONFIRM.getMessage(user.getLastName()), user);
        // The user's cooldown state is read once, when the menu is built, and passed to the
        // button.
        layout.set(13, new ConfirmButton(user, job, user.getData().hasJobCooldown()));
        // This replaces UserMenu's default back button in slot 26 with one that opens a fresh
        // JSelectionMenu.
        layout.set(26, new BackButton(event -> new JSelectionMenu(event.getPlayer()).open(event.getPlayer())));
        VignetteAPI.register(this);
    }
}
