/*
 * Prints a user's experience multipliers to the sender: a header with the centered name, the
 * global multiplier from the config and the temporary label, then one line per temporary
 * multiplier, and finally the combined multiplier from the experience calculator. With no argument
 * the sender inspects themself.
 */
package de.jalterex.jobsxl.command;

import de.jalterex.jobsxl.command.logic.UserCommand;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.job.level.ExperienceMultiplier;
import de.jalterex.jobsxl.user.User;
import de.jalterex.jobsxl.user.UserData;
import de.jalterex.jobsxl.util.ConsoleUtil;
import de.jalterex.jobsxl.util.DateUtil;

/**
 * Represents the command to display information about a player's multipliers.
 *
 * @see UserCommand
 */
public class MultiplierInfoCommand extends UserCommand {

	/**
	 * Constructs a new MultiplierInfoCommand instance.
	 * The MultiplierInfoCommand allows users to see the multipliers for a specific user.
	 */
	public MultiplierInfoCommand() {
		setCommand("info");
		setAliases("i");
		setMinArgs(0);
		setMaxArgs(1);
		setOptionalPermissions("jobsxl.permkit.default", "jobsxl.permkit.team", "jobsxl.permkit.admin",
				"jobsxl.cmd.multiplier.info");
		setHelp(JTranslation.CMD_MULTIPLIER_INFO_HELP);
	}

	@Override
	public void onExecute(User user, String[] args) {
		User target = user;

		// Length 2 means a player name follows the subcommand; an unknown name stops the command
		// before anything is printed.
		if (args.length == 2) {

			target = plugin.getUserCache().getByName(args[1]);

			if (target == null) {
				user.sendMessage(JTranslation.ERROR_PLAYER_NOT_FOUND, args[1]);
				return;
			}
		}

		UserData data = target.getData();
		// The name is centered in a 40-character field padded with spaces.
		String header = "&6&n" + ConsoleUtil.getCenteredString(target.getLastName(), 40, ' ')
				+ "\n" + JTranslation.CMD_MULTIPLIER_INFO_GLOBAL.getMessage() + plugin.getJConfig().getGlobalMultiplier()
				+ "\n" + JTranslation.CMD_MULTIPLIER_INFO_TEMPORARY;

		user.sendMessage(header);

		// Both labels are fetched once before the loop; with an empty multiplier list only the
		// header and the final line are sent.
		final String multiplierPrefix = JTranslation.CMD_MULTIPLIER_INFO_MULTIPLIER.getMessage();
		final String durationPrefix = JTranslation.CMD_MULTIPLIER_INFO_DURATION.getMessage();
		for (ExperienceMultiplier experienceMultiplier : data.getExperienceMultipliers()) {
			double multiplier = experienceMultiplier.multiplier();
			String duration = DateUtil.formatDateDiff(experienceMultiplier.expire());

			user.sendMessage(multiplierPrefix + multiplier + "  &8-  " + durationPrefix + duration);
		}

		user.sendMessage(JTranslation.CMD_MULTIPLIER_INFO_FINAL.getMessage()
				+ plugin.getExperienceCalculator().getFinalMultiplier(target));
	}
}
