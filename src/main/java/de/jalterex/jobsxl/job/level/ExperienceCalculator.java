/*
 * Turns a crafted item's base experience into the amount a user gains. It scales that amount by
 * the gap between the item's required level and the user's active job level, then by the user's
 * summed multipliers times the configured global multiplier. The User overload gathers these
 * inputs and hands them to the numeric overload, which does the arithmetic and logs it.
 */
package de.jalterex.jobsxl.job.level;

import de.jalterex.jobsxl.JobsXL;
import de.jalterex.jobsxl.item.data.ItemData;
import de.jalterex.jobsxl.user.User;
import de.jalterex.jobsxl.util.ConsoleUtil;
import de.jalterex.jobsxl.util.JDebugLevel;

public class ExperienceCalculator {

    public int calculateExpGain(User user, ItemData itemData) {
        // A user without an active job is treated as level 1.
        int level = user.getActiveJob() == null ? 1 : user.getActiveJob().getLevel();
        double multiplier = getFinalMultiplier(user);
        int reqLevel = itemData.getRequiredLevel();
        int craftingExp = itemData.getCraftingExp();
        return calculateExpGain(level, multiplier, reqLevel, craftingExp);
    }

    public int calculateExpGain(int level, double multiplier, int reqLevel, int exp) {
        // Each level of gap shifts the gain by 5 percent. For exp 100, reqLevel 12, level 10:
        // 100*110/100 = 110, then times multiplier 1.5 gives 165. The division is integer math and
        // runs before the double multiply. A gap of -20 gives 0, and any larger negative gap is
        // clamped to 0.
        int finalExp = Math.max((int) (exp * (100 + (reqLevel - level) * 5) / 100 * multiplier), 0);
        ConsoleUtil.debug(JDebugLevel.MATH,
                "calculating... level: " + level + " multiplier: " + multiplier + " required level: " + reqLevel + " exp: " + exp + " final exp: " + finalExp);
        return finalExp;
    }

    public double getFinalMultiplier(User user) {
        double finalMultiplier = user.getData().getBaseExperienceMultiplier();

        for (ExperienceMultiplier multiplier : user.getData().getExperienceMultipliers()) {
            // Multipliers are added, not multiplied, so base 1.0 plus two entries of 0.5 gives
            // 2.0. This loop counts every listed entry and does not check isExpired.
            finalMultiplier += multiplier.multiplier();
        }

        return finalMultiplier * JobsXL.inst().getJConfig().getGlobalMultiplier();
    }
}
