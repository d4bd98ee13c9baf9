/*
 * Job button showing the job's icon, gold name and level and experience progress. Clicking it
 * opens a confirm menu for that job.
 */
package de.jalterex.jobsxl.menu.button;

import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.job.Job;
import de.jalterex.jobsxl.job.PlayerJob;
import de.jalterex.jobsxl.menu.JConfirmMenu;
import de.jalterex.jobsxl.util.bedrock.chat.MessageUtil;
import de.jalterex.jobsxl.util.vignette.api.component.InventoryButton;

import net.kyori.adventure.text.Component;

public class JobButton extends InventoryButton {

    public JobButton(Job job) {
        super(job.getIcon(), MessageUtil.parse("<!i><gold>" + job.getDisplayName()), lore(job));

        setInteractionListener(i -> new JConfirmMenu(i.getPlayer(), job).open(i.getPlayer()));
    }

    private static Component[] lore(Job job) {
        int level = 0;
        int exp = 0;
        int levelPercentage = 0;
        int expPercentage = 0;
        // Only a PlayerJob carries progress; any other job shows zero for all four values.
        if (job instanceof PlayerJob playerJob) {
            level = playerJob.getLevel();
            exp = playerJob.getExp();
            // Integer division truncates, so level 7 of a maximum of 20 gives 35.
            levelPercentage = (level * 100) / job.getMaxLevel();
            if (!playerJob.isMaxLevel()) {
                // The total is experience held plus experience still required, so 30 held with 70
                // required gives 30 percent. At maximum level the percentage stays 0.
                int totalExp = playerJob.getRequiredExp() + exp;
                expPercentage = (exp * 100) / totalExp;
            }
        }

        return new Component[]{
                JTranslation.BUTTON_JOB_CURRENT_LEVEL.nonItalic(String.valueOf(level), String.valueOf(levelPercentage)),
                JTranslation.BUTTON_JOB_CURRENT_EXPERIENCE.nonItalic(String.valueOf(exp), String.valueOf(expPercentage))
        };
    }
}
