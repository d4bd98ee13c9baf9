package de.jalterex.jobsxl.command;

import de.jalterex.jobsxl.command.logic.UserCommand;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.menu.JInfoMenu;
import de.jalterex.jobsxl.user.User;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The InfoCommand class represents a command to provide information about the
 * user's or another player's status in the job system.
 * It allows users to view detailed information about the job of a specific player.
 * This command extends the UserCommand class.
 */
public class InfoCommand extends UserCommand {

	/**
	 * Constructs a new InfoCommand object.
	 * The InfoCommand allows admins / users to retrieve detailed information about a user / job.
	 */
	public InfoCommand() {
		setCommand("info");
		setAliases("i");
		setMinArgs(0);
		setMaxArgs(1);
		setOptionalPermissions("jobsxl.permkit.default", "jobsxl.permkit.team", "jobsxl.permkit.admin", "jobsxl.cmd.info");
		setHelp(JTranslation.CMD_INFO_HELP);
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, String[] args) {
		List<String> completes = new ArrayList<>();

		// finds player completion names
		for (Player online : Bukkit.getOnlinePlayers())
			if (online.getName().toLowerCase().startsWith(args[1].toLowerCase())) completes.add(online.getName());

		return completes;
	}

	@Override
	public void onExecute(User user, String[] args) {
		// Without a name, the sender sees their own info menu.
		if (args.length == 1) {

			new JInfoMenu(user).open(user);

		} else {

			User target = getUser(args[1]);

			// null means no user matched the given name.
			if (target == null) {
				user.sendMessage(JTranslation.ERROR_PLAYER_NOT_FOUND, args[1]);
				return;
			}

			// The menu is built from the target's data but opened for the sender.
			new JInfoMenu(target).open(user);
		}
	}
}
