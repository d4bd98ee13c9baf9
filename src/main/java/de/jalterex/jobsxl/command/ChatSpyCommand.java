package de.jalterex.jobsxl.command;

import de.jalterex.jobsxl.command.logic.UserCommand;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.user.User;

/**
 * Represents the command to toggle being the chat spy.
 *
 * @see UserCommand
 */
public class ChatSpyCommand extends UserCommand {

	/**
	 * Constructs a new ChatSpyCommand instance.
	 * The ChatSpyCommand allows admins to toggle being the chat spy.
	 */
	public ChatSpyCommand() {
		setCommand("chatSpy");
		setAliases("spy");
		// Takes no arguments, so it always acts on the sender.
		setMaxArgs(0);
		setOptionalPermissions("jobsxl.permkit.admin", "jobsxl.cmd.chatspy");
		setHelp(JTranslation.CMD_CHAT_SPY_HELP);
	}

	@Override
	public void onExecute(User user, String[] args) {
		// The flag is flipped first and then read back, so the message matches the new state.
		user.getData().setChatSpy(!user.getData().isChatSpy());
		if (user.getData().isChatSpy()) user.sendMessage(JTranslation.CMD_CHAT_SPY_NOW_SPYING);
		else user.sendMessage(JTranslation.CMD_CHAT_SPY_NOT_SPYING);
	}
}
