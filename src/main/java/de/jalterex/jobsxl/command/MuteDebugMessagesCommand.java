package de.jalterex.jobsxl.command;

import de.jalterex.jobsxl.command.logic.UserCommand;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.user.User;

/**
 * The MuteDebugMessagesCommand class represents a command that allows players to mute or unmute debug messages.
 */
public class MuteDebugMessagesCommand extends UserCommand {

	/**
	 * Constructs a new instance of the MuteDebugMessagesCommand class.
	 * The MuteDebugMessagesCommand allows team members and admins to mute or unmute debug messages.
	 */
	public MuteDebugMessagesCommand() {
		setCommand("muteDebugMessages");
		setMinArgs(0);
		setMaxArgs(0);
		setOptionalPermissions("jobsxl.permkit.team", "jobsxl.permkit.admin", "jobsxl.cmd.muteDebugMessages");
		setHelp(JTranslation.CMD_MUTE_DEBUG_MESSAGES_HELP);
	}

	@Override
	public void onExecute(User user, String[] args) {
		// The new state is computed first, so the stored flag and the message always agree.
		boolean mute = !user.getData().isMuteDebugMessages();
		user.getData().setMuteDebugMessages(mute);
		// true means debug messages are now muted.
		if(mute) {
			user.sendMessage(JTranslation.CMD_MUTE_DEBUG_MESSAGES_MUTED);
		} else {
			user.sendMessage(JTranslation.CMD_MUTE_DEBUG_MESSAGES_UNMUTED);
		}
	}
}
