/*
 * Wool button that assigns a job to a user and then closes the menu. Red wool with cooldown lore
 * marks a blocked change, and green wool shows the configured cooldown length.
 */
package de.jalterex.jobsxl.menu.button;

import de.jalterex.jobsxl.JobsXL;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.job.Job;
import de.jalterex.jobsxl.user.User;
import de.jalterex.jobsxl.util.MenuUtil;
import de.jalterex.jobsxl.util.vignette.api.component.InventoryButton;

import net.kyori.adventure.text.Component;

import org.bukkit.Material;

public class ConfirmButton extends InventoryButton {

    public ConfirmButton(User user, Job job, boolean cooldown) {
        super(cooldown ? Material.RED_WOOL : Material.GREEN_WOOL, JTranslation.BUTTON_CONFIRM_TITLE.nonItalic(), lore(user, cooldown));

        // During a cooldown no listener is set, so clicks do nothing, unless the user's data has
        // bypass enabled.
        if (cooldown && !user.getData().isBypass()) {
            return;
        }

        setInteractionListener(i -> {
            user.setJob(job);
            MenuUtil.close(i.getPlayer());
        });
    }

    /**
     * Cooldown lore receives the user's remaining cooldown difference; otherwise it receives the
     * configured cooldown string.
     */
    static Component[] lore(User user, boolean cooldown) {
        return cooldown ? JTranslation.BUTTON_CONFIRM_COOLDOWN_INFO.asLore(user.getData().getJobCooldownDiff()) : JTranslation.BUTTON_CONFIRM_INFO.asLore(JobsXL.inst().getJConfig().getJobChangeCooldownString());
    }
}
