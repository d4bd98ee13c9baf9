package de.jalterex.jobsxl.command;

import de.jalterex.jobsxl.command.logic.UserCommand;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.menu.JDebugMenu;
import de.jalterex.jobsxl.user.User;

/**
 * The DebugCommand class represents a command that opens the debug menu for the user.
 * It extends the UserCommand class.
 */
public class DebugCommand extends UserCommand {

	/**
	 * Constructs a new instance of the DebugCommand class.
	 * The DebugCommand allows team members and admins to open the debug menu.
	 */
	public DebugCommand() {
		setCommand("debug");
		setAliases("d");
		setMaxArgs(0);
		setOptionalPermissions("jobsxl.permkit.team", "jobsxl.permkit.admin", "jobsxl.cmd.debug");
		setHelp(JTranslation.CMD_DEBUG_HELP);
	}

	@Override
	public void onExecute(User user, String[] args) {
		// A new debug menu is built for the sender on each call and opened for them.
		new JDebugMenu(user).open(user);
	}
}
