/*
 * Shows the player's active job progress in the left part of the Aergia boss bar. When a UI is
 * created, a component with the id "jobProgress" is added, and it builds its text from the
 * player's user data. When experience, level or the active job changes, the handlers look that
 * component up by the same id and call resetDuration on it.
 */
package de.jalterex.jobsxl.integration;

import de.erethon.aergia.ui.UIComponent;
import de.erethon.aergia.ui.event.UICreateEvent;
import de.erethon.aergia.util.AergiaUtil;
import de.jalterex.jobsxl.JobsXL;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.job.PlayerJob;
import de.jalterex.jobsxl.user.User;
import de.jalterex.jobsxl.user.event.UserGainJobExperienceEvent;
import de.jalterex.jobsxl.user.event.UserJobChangeEvent;
import de.jalterex.jobsxl.user.event.UserJobLevelChangeEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class AergiaUIListener implements Listener {

    final JobsXL plugin = JobsXL.inst();

    @EventHandler
    public void onUICreation(UICreateEvent event) {
        event.getUIUpdater().getBossBar().getLeft().add(UIComponent.reactivatable(player -> {
            User user = plugin.getUserCache().getByUniqueId(player.getUniqueId());
            PlayerJob job = user.getActiveJob();
            if (job == null) return JTranslation.UI_JOBLESS.message();
            else {
                // The arguments are level, max level, current exp and the exp needed; the last is
                // shown as 0 once the job is at max level.
                return JTranslation.UI_JOB_PROGRESS_DISPLAY.message(String.valueOf(job.getLevel()),
                        String.valueOf(job.getMaxLevel()), String.valueOf(job.getExp()),
                        String.valueOf(job.isMaxLevel() ? 0 : job.getMaximumExp()));
            }
        }, 200L, "jobProgress"));
    }

    @EventHandler
    public void onJobExpChange(UserGainJobExperienceEvent event) {
        updateComponent(event.getUser());
    }

    @EventHandler
    public void onJobLevelChange(UserJobLevelChangeEvent event) {
        updateComponent(event.getUser());
    }

    @EventHandler
    public void onJobChange(UserJobChangeEvent event) {
        updateComponent(event.getUser());
    }

    @SuppressWarnings("ConstantConditions")
    private void updateComponent(User user) {
        UIComponent component = AergiaUtil.getUIUpdater(user.getPlayer()).getBossBar().getLeft().getById("jobProgress");
        // Nothing happens when the component is absent; the id looked up here must match the one
        // registered in onUICreation.
        if (component == null) return;

        component.resetDuration();
    }
}
