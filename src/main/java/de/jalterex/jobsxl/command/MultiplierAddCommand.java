/*
 * Adds a temporary experience multiplier to the sender or to a named user: it parses a positive
 * factor and a time string, resolves the receiver, appends a new ExperienceMultiplier to that
 * user's data and reports the factor and formatted time back to the sender. Tab completion
 * suggests online player names only for the optional third argument.
 */
package de.jalterex.jobsxl.command;

import de.jalterex.jobsxl.JobsXL;
import de.jalterex.jobsxl.command.logic.UserCommand;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.job.level.ExperienceMultiplier;
import de.jalterex.jobsxl.user.User;
import de.jalterex.jobsxl.util.DateUtil;
import de.jalterex.jobsxl.util.bedrock.misc.NumberUtil;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Represents the command to add a temporary multiplier to a user's experience.
 *
 * @see UserCommand
 */
public class MultiplierAddCommand extends UserCommand {

	/**
	 * Constructs a new MultiplierAddCommand instance.
	 * The MultiplierAddCommand allows admins to add temporary multipliers for the experience gain.
	 */
	public MultiplierAddCommand() {
		setCommand("add");
		setAliases("a");
		setMinArgs(2);
		setMaxArgs(3);
		setOptionalPermissions("jobsxl.permkit.admin", "jobsxl.cmd.multiplier.add");
		setHelp(JTranslation.CMD_MULTIPLIER_ADD_HELP);
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, String[] args) {
		if (args.length == 4) {
			List<String> completes = new ArrayList<>();

			for (Player player : Bukkit.getOnlinePlayers()) {
				String name = player.getName();
				if (name.toLowerCase().startsWith(args[3].toLowerCase()))
					completes.add(name);
			}

			return completes;
		}
		return null;
	}

	@Override
	public void onExecute(User user, String[] args) {
		// An unparsable factor falls back to -1, so the same check that rejects zero or negative
		// input catches it.
		double multiplier = NumberUtil.parseDouble(args[1], -1);

		if (multiplier <= 0) {
			JTranslation.ERROR_NUMBER_NOT_FOUND_OR_NEGATIVE.sendMessage(user.getPlayer());
			return;
		}

		long duration;

		try {
			// A time string that parseDateDiff cannot read throws IllegalArgumentException, which
			// ends the command with a format error and adds nothing.
			duration = DateUtil.parseDateDiff(args[2], true);
		} catch (IllegalArgumentException e) {
			JTranslation.ERROR_WRONG_TIME_FORMAT.sendMessage(user.getPlayer());
			return;
		}

		User target = user;

		// Without a fourth element the sender is the receiver; the name lookup goes through the
		// user cache.
		if (args.length == 4) {
			target = JobsXL.inst().getUserCache().getByName(args[3]);
			if (target == null) {
				user.sendMessage(JTranslation.ERROR_PLAYER_NOT_FOUND, args[3]);
				return;
			}
		}

		target.getData().getExperienceMultipliers().add(new ExperienceMultiplier(duration, multiplier));

		user.sendMessage(
				JTranslation.CMD_MULTIPLIER_ADD_SUCCESS,
				target.getLastName(),
				String.valueOf(multiplier),
				DateUtil.formatDateDiff(duration));
	}
}
