package de.jalterex.jobsxl.command;

import de.jalterex.jobsxl.command.logic.JCommand;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.util.bedrock.command.CommandCache;
import de.jalterex.jobsxl.util.bedrock.misc.InfoUtil;

import org.bukkit.command.CommandSender;

/**
 * Represents a command that displays help information about other commands.
 * This class extends the JCommand class.
 */
public class HelpCommand extends JCommand {

    private final CommandCache commandCache;

    /**
     * Constructs a HelpCommand object.
     * The HelpCommand allows the sender to retrieve information about all commands.
     *
     * @param commandCache the command cache
     */
    public HelpCommand(CommandCache commandCache) {
        this.commandCache = commandCache;
        setCommand("help");
        setAliases("h", "?", "main");
        setMinArgs(0);
        setMaxArgs(1);
        // The help text is resolved to a string once, when the command is constructed.
        setHelp(JTranslation.CMD_HELP_HELP.getMessage());
        setPlayerCommand(true);
        // Usable by both players and the console.
        setConsoleCommand(true);
    }

    /**
     * Executes the help command.
     *
     * @param sender the command sender
     * @param args   the command arguments
     */
    @Override
    public void onExecute(CommandSender sender, String[] args) {
        // Any argument is ignored, and the listed help from the command cache is always sent.
        InfoUtil.sendListedHelp(sender, this.commandCache);
    }
}
