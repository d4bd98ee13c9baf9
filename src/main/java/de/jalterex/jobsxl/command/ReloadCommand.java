package de.jalterex.jobsxl.command;

import de.jalterex.jobsxl.JobsXL;
import de.jalterex.jobsxl.command.logic.JCommand;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.util.bedrock.chat.MessageUtil;
import de.jalterex.jobsxl.util.vignette.api.VignetteAPI;

import org.bukkit.command.CommandSender;

/**
 * Command class for reloading the plugin.
 *
 * @see JCommand
 */
public class ReloadCommand extends JCommand {

	JobsXL plugin;

	/**
	 * Constructs a new ReloadCommand.
	 * The ReloadCommand allows team members and admins to reload the plugin.
	 */
	public ReloadCommand() {
		// The plugin instance is captured once, when the command is built.
		plugin = JobsXL.inst();
		setCommand("reload");
		setAliases("rl");
		setMaxArgs(0);
		setPlayerCommand(true);
		setConsoleCommand(true);
		setOptionalPermissions("jobsxl.permkit.team", "jobsxl.permkit.admin", "jobsxl.cmd.reload");
		setHelp(JTranslation.CMD_RELOAD_HELP.getMessage());
	}

	@Override
	public void onExecute(CommandSender sender, String[] args) {
		// Order matters: everything is torn down through onDisable before VignetteAPI and the core
		// are initialised again, and the UI listener is registered last.
		plugin.onDisable();
		VignetteAPI.init(plugin);
		plugin.loadCore();
		plugin.registerUIListener();

		MessageUtil.sendMessage(sender, JTranslation.CMD_RELOAD_SUCCESS.getMessage());
	}
}
