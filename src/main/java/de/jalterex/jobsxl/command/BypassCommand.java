package de.jalterex.jobsxl.command;

import de.jalterex.jobsxl.command.logic.UserCommand;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.user.User;
import de.jalterex.jobsxl.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Represents a command that toggles the bypass flag of a user.
 * This command extends the UserCommand class.
 * It defines the command name, optional permissions, minimum and maximum arguments, and help message.
 * Tab completions for the command are provided based on the partial name input.
 * The command can be executed with the following arguments:
 *   - No arguments: Toggles bypass for the executing user.
 *   - Single argument: Specifies the name of a player to toggle bypass for.
 */
public class BypassCommand extends UserCommand {

	/**
	 * Creates a new instance of the BypassCommand class.
	 * The BypassCommand represents a command for toggling the bypass flag.
	 */
	public BypassCommand() {
		// With no argument the sender's own flag is toggled; one argument names another user.
		setCommand("bypass");
		setMinArgs(0);
		setMaxArgs(1);
		setOptionalPermissions("jobsxl.permkit.admin", "jobsxl.cmd.bypass");
		setHelp(JTranslation.CMD_BYPASS_HELP);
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
		// Length 1 means no name was given, because args[0] is the command name.
		if (args.length == 1) {
			user.sendMessage(JTranslation.CMD_BYPASS_SUCCESS, true,
					user.getLastName(),
					Util.getStringBoolean(toggleBypass(user)));
		} else {
			// The name is looked up in the user cache; null means no user matched it.
			User target = plugin.getUserCache().getByName(args[1]);

			if (target == null) {
				user.sendMessage(JTranslation.ERROR_PLAYER_NOT_FOUND, true, args[1]);
				return;
			}

			user.sendMessage(JTranslation.CMD_BYPASS_SUCCESS, true,
					target.getLastName(),
					Util.getStringBoolean(toggleBypass(target)));
		}
	}

	/**
	 * Flips the stored flag and returns the new value, so the message reports the state after the
	 * toggle.
	 */
	private boolean toggleBypass(User user) {
		boolean bypass = !user.getData().isBypass();
		user.getData().setBypass(bypass);
		return bypass;
	}
}
