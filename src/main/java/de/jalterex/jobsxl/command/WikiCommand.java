package de.jalterex.jobsxl.command;

import de.jalterex.jobsxl.command.logic.UserCommand;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.user.User;

/**
 * The WikiCommand class represents a command that sends the user the link to the wiki.
 * It extends the UserCommand class.
 */
public class WikiCommand extends UserCommand {

	/**
	 * Constructs a new instance of the WikiCommand class.
	 * The WikiCommand allows users to get the wiki URL set in the config.
	 */
	public WikiCommand() {
		setCommand("wiki");
		setMaxArgs(0);
		setHelp(JTranslation.CMD_WIKI_HELP);
	}

	@Override
	public void onExecute(User user, String[] args) {
		user.sendMessage(plugin.getJConfig().getWikiURL());
	}
}
