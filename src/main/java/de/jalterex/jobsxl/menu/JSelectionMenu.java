/*
 * Lists every registered job as a button in consecutive slots from slot 0. A job the user already
 * holds is shown through the user's own PlayerJob.
 */
package de.jalterex.jobsxl.menu;

import de.jalterex.jobsxl.JobsXL;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.data.JobContainer;
import de.jalterex.jobsxl.job.Job;
import de.jalterex.jobsxl.job.PlayerJob;
import de.jalterex.jobsxl.menu.button.JobButton;
import de.jalterex.jobsxl.user.User;
import de.jalterex.jobsxl.util.vignette.api.VignetteAPI;

import org.bukkit.entity.Player;

public class JSelectionMenu extends UserMenu {

    public JSelectionMenu(Player viewer) {
        this(JobsXL.inst().getUserCache().getByPlayer(viewer));
    }

    public JSelectionMenu(User user) {
        super(JTranslation.MENU_SELECTION.getMessage(user.getLastName()), user);
        setup();
    }


    public void setup() {
        for (Job job : JobContainer.values()) {
            PlayerJob playerJob = user.getData().getJob(job.getName());
            // When the user holds the job, the button gets their PlayerJob, which carries their
            // progress. Otherwise it gets the base Job from the container.
            JobButton button = new JobButton(playerJob == null ? job : playerJob);
            layout.set(layout.beforeNextSlot(), button);
        }

        VignetteAPI.register(this);
    }
}
