package de.jalterex.jobsxl.command;

import de.jalterex.jobsxl.command.logic.UserCommand;
import de.jalterex.jobsxl.menu.JMainMenu;
import de.jalterex.jobsxl.user.User;

/**
 * The MenuCommand class represents a command that opens the main menu for the user.
 * This command extends the UserCommand class.
 */
public class MenuCommand extends UserCommand {

	/**
	 * Constructs a new instance of the MenuCommand class.
	 * <p>
	 * The MenuCommand allows users to open the main menu.
	 */
	public MenuCommand() {
		setCommand("menu");
		setAliases("m");
		setMaxArgs(0);
		// The help is a literal string here, not a JTranslation entry.
		setHelp("/job menu");
		setOptionalPermissions("jobsxl.permkit.default", "jobsxl.permkit.team", "jobsxl.permkit.admin", "jobsxl.cmd.menu");
	}

	@Override
	public void onExecute(User user, String[] args) {
		// A new main menu is built for the sender on each call.
		new JMainMenu(user).open(user);
	}
}
