/*
 * Groups the add, info and setGlobal multiplier subcommands under one parent usable by players and
 * the console; when no subcommand takes over, the parent just shows its listed help.
 */
package de.jalterex.jobsxl.command;

import de.jalterex.jobsxl.command.logic.JCommand;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.util.bedrock.command.ECommand;

import org.bukkit.command.CommandSender;

public class MultiplierCommand extends JCommand {

	/**
	 * Field initializers run before the constructor body, so these instances already exist when
	 * addSubCommands registers them.
	 */
	public MultiplierAddCommand addCommand = new MultiplierAddCommand();
	public MultiplierInfoCommand infoCommand = new MultiplierInfoCommand();
	public MultiplierSetGlobalCommand setGlobalCommand = new MultiplierSetGlobalCommand();

	/**
	 * Constructs a new MultiplierCommand instance.
	 * The MultiplierCommand allows admins to manage global and temporary multipliers for the experience gain.
	 */
	public MultiplierCommand() {
		setCommand("multiplier");
		setMinArgs(1);
		// No upper bound, so extra words pass the argument count check.
		setMaxArgs(Integer.MAX_VALUE);
		setPlayerCommand(true);
		setConsoleCommand(true);
		setOptionalPermissions("jobsxl.permkit.admin", "jobsxl.cmd.multiplier");
		setHelp(JTranslation.CMD_MULTIPLIER_HELP.getMessage());
		setHelpType(ECommand.HelpType.LISTED);

		addSubCommands(addCommand, infoCommand, setGlobalCommand);
		setAllExecutionPrefixes();
	}

	@Override
	public void onExecute(CommandSender sender, String[] args) {
		displayHelp(sender);
	}
}
