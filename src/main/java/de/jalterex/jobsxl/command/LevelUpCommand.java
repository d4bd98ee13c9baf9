package de.jalterex.jobsxl.command;

import de.jalterex.jobsxl.command.logic.UserCommand;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.job.LevelChangeReason;
import de.jalterex.jobsxl.user.User;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The LevelUpCommand class represents a command that allows players to level up a user's job level.
 * It extends the UserCommand class.
 */
public class LevelUpCommand extends UserCommand {

	/**
	 * Constructs a new instance of LevelUpCommand.
	 * The LevelUpCommand allows admins to level up users.
	 */
	public LevelUpCommand() {
		setCommand("levelUp");
		setMinArgs(0);
		setMaxArgs(1);
		setOptionalPermissions("jobsxl.permkit.admin", "jobsxl.cmd.levelUp");
		setHelp(JTranslation.CMD_LEVEL_UP_HELP);
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, String[] args) {
		// Only the player-name slot is completed; other positions get null.
		if (args.length != 2) return null;
		List<String> completes = new ArrayList<>();

		// finds player completion names
		for (Player online : Bukkit.getOnlinePlayers())
			if (online.getName().toLowerCase().startsWith(args[1].toLowerCase()))
				completes.add(online.getName());

		return completes;
	}

	@Override
	public void onExecute(User user, String[] args) {
		// Length 1 means no name was given. The sender levels up themselves and gets no success
		// message here.
		if (args.length == 1) {
			if (!user.hasActiveJob()) {
				user.sendMessage(JTranslation.ERROR_USER_HAS_NO_JOB, true);
				return;
			}
			user.levelUp(LevelChangeReason.COMMAND);

		} else {
			User target = getUser(args[1]);

			if (target == null) {
				user.sendMessage(JTranslation.ERROR_PLAYER_NOT_FOUND, args[1]);
				return;
			}

			// A target without an active job is refused before levelUp is called.
			if (!target.hasActiveJob()) {
				user.sendMessage(JTranslation.ERROR_TARGET_USER_HAS_NO_JOB, true, target.getLastName());
				return;
			}

			target.levelUp(LevelChangeReason.COMMAND);
			// Unlike AddExpCommand, the confirmation is sent even when the target is the sender.
			user.sendMessage(JTranslation.CMD_LEVEL_UP_SUCCESS);
		}
	}
}
