package de.jalterex.jobsxl.command;

import de.jalterex.jobsxl.JobsXL;
import de.jalterex.jobsxl.command.logic.JCommand;
import de.jalterex.jobsxl.data.JConfig;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.util.bedrock.misc.NumberUtil;

import org.bukkit.command.CommandSender;

/**
 * Represents the command to set the global multiplier.
 *
 * @see JCommand
 */
public class MultiplierSetGlobalCommand extends JCommand {

	/**
	 * Constructs a new MultiplierSetGlobalCommand object.
	 * The MultiplierSetGlobalCommand allows admins to set the global multiplier and saves it to the config.
	 */
	public MultiplierSetGlobalCommand() {
		setCommand("setGlobal");
		setAliases("global", "g");
		setMinArgs(1);
		setMaxArgs(1);
		setPlayerCommand(true);
		setConsoleCommand(true);
		setOptionalPermissions("jobsxl.permkit.admin", "jobsxl.cmd.multiplier.setglobal");
		setHelp(JTranslation.CMD_MULTIPLIER_GLOBAL_HELP.getMessage());
	}

	@Override
	public void onExecute(CommandSender sender, String[] args) {
		// Unparsable input becomes -1 and is rejected together with zero and negative values.
		double multiplier = NumberUtil.parseDouble(args[1], -1);

		if (multiplier <= 0) {
			JTranslation.ERROR_NUMBER_NOT_FOUND_OR_NEGATIVE.sendMessage(sender);
			return;
		}

		JConfig jConfig = JobsXL.inst().getJConfig();
		// The value is set after load() so the reload does not replace it, and before serialize()
		// so it is written out.
		jConfig.load();
		jConfig.setGlobalMultiplier(multiplier);
		jConfig.serialize();

		// Echoes the parsed value, so an input of 2 is shown as 2.0.
		JTranslation.CMD_MULTIPLIER_GLOBAL_SUCCESS.sendMessage(sender, Double.toString(multiplier));
	}
}
