package de.jalterex.jobsxl.command;

import de.jalterex.jobsxl.command.logic.UserCommand;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.menu.crafting.CraftingMenuHolder;
import de.jalterex.jobsxl.user.User;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

/**
 * Represents a command for accessing the crafting system.
 *
 * @see UserCommand
 */
public class CraftingCommand extends UserCommand {

	/**
	 * Constructor for CraftingCommand.
	 * The CraftingCommand allows team members and admins to open a crafting menu by its id.
	 */
	public CraftingCommand() {
		setCommand("craft");
		setMinArgs(1);
		setMaxArgs(1);
		setOptionalPermissions("jobsxl.permkit.team", "jobsxl.permkit.admin", "jobsxl.cmd.craft");
		setHelp(JTranslation.CMD_CRAFTING_HELP);
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, String[] args) {
		// Only the id slot is completed. Matching ignores case, but the id is added as stored.
		if(args.length != 2) return null;
		List<String> completes = new ArrayList<>();

		for(CraftingMenuHolder menuHolder : plugin.getCraftingMenuHolderContainer().getCraftingMenuHolders()) {
			String id = menuHolder.getId();
			if(id.toLowerCase().startsWith(args[1].toLowerCase())) {
				completes.add(id);
			}
		}

		return completes;
	}

	@Override
	public void onExecute(User user, String[] args) {
		// args[1] is the menu id. An unknown id gives null and an error message instead of a menu.
		CraftingMenuHolder menuHolder = plugin.getCraftingMenuHolderContainer().getById(args[1]);

		if (menuHolder == null) {
			user.sendMessage(JTranslation.ERROR_CRAFTING_MENU_NOT_FOUND);
			return;
		}

		menuHolder.openMenu(user);
	}
}
