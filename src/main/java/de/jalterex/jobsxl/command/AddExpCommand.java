/*
 * Adds a positive amount of job experience to the sender or to a named user, and suggests online
 * player names for the target slot. The amount is checked first, then the receiver is chosen, and
 * an active job is required before addExp runs with the COMMAND reason.
 */
package de.jalterex.jobsxl.command;

import de.jalterex.jobsxl.command.logic.UserCommand;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.job.ExperienceGainReason;
import de.jalterex.jobsxl.user.User;
import de.jalterex.jobsxl.util.bedrock.misc.NumberUtil;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Represents the command to add experience points (exp) to a user.
 *
 * @see UserCommand
 */

public class AddExpCommand extends UserCommand {

	/**
	 * Creates a new instance of the AddExpCommand class.
	 */
	public AddExpCommand() {
		setCommand("addExp");
		setMinArgs(1);
		setMaxArgs(2);
		setOptionalPermissions("jobsxl.permkit.admin", "jobsxl.cmd.addExp");
		setHelp(JTranslation.CMD_ADD_EXP_HELP);
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, String[] args) {
		// args[0] holds the subcommand itself, so a length of 3 means the target name is being
		// typed; other positions get no suggestions.
		if (args.length != 3) return null;
		List<String> completes = new ArrayList<>();

		// finds player completion names
		for (Player online : Bukkit.getOnlinePlayers())
			if (online.getName().toLowerCase().startsWith(args[2].toLowerCase()))
				completes.add(online.getName());

		return completes;
	}

	@Override
	public void onExecute(User user, String[] args) {
		int exp = NumberUtil.parseInt(args[1]);

		// Zero or negative results, such as "-5", stop here before any receiver is looked up.
		if (exp <= 0) {
			user.sendMessage(JTranslation.ERROR_NUMBER_NOT_FOUND_OR_NEGATIVE);
			return;
		}

		// Length 2 means only the amount was given, so the sender receives the experience.
		if (args.length == 2) {
			if (!user.hasActiveJob()) {
				user.sendMessage(JTranslation.ERROR_USER_HAS_NO_JOB, true);
				return;
			}
			user.addExp(exp, ExperienceGainReason.COMMAND);

		} else {
			User target = getUser(args[2]);

			if (target == null) {
				user.sendMessage(JTranslation.ERROR_PLAYER_NOT_FOUND, args[2]);
				return;
			}

			if (!target.hasActiveJob()) {
				user.sendMessage(JTranslation.ERROR_TARGET_USER_HAS_NO_JOB, true, target.getLastName());
				return;
			}

			target.addExp(exp, ExperienceGainReason.COMMAND);

			// The confirmation is skipped only when an online sender targets themself by name.
			if (!target.isOnline() || target.getPlayer() != user.getPlayer()) {
				user.sendMessage(JTranslation.CMD_ADD_EXP_SUCCESS, target.getLastName(), String.valueOf(exp));
			}
		}
	}
}
