package de.jalterex.jobsxl.util.bedrock.command;

import de.jalterex.jobsxl.util.bedrock.chat.MessageUtil;
import de.jalterex.jobsxl.util.bedrock.misc.InfoUtil;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * A command or sub-command.
 * args[0] is always the name or alias the command was called with; min and max count the words after it.
 */
public abstract class ECommand {

    public enum HelpType {
        DEFAULT,
        LISTED
    }

    private String command;
    /**
     * Empty defaults mean no aliases and, through senderHasPermissions, no permission required.
     */
    private String[] aliases = new String[0];
    private int minArgs;
    private int maxArgs;
    private boolean playerCommand;
    private boolean consoleCommand;
    private String help = "";
    private String[] permissions = new String[0];
    private HelpType helpType = HelpType.DEFAULT;
    private final CommandCache subCommands = new CommandCache();

    public abstract void onExecute(CommandSender sender, String[] args);

    /**
     * Sends the sender why the command was refused.
     *
     * @param sender       the sender
     * @param noPermission true if a permission is missing, false if the sender is of the wrong kind
     */
    protected abstract void deny(CommandSender sender, boolean noPermission);

    /**
     * By default this command suggests nothing.
     */
    public List<String> onTabComplete(CommandSender sender, String[] args) {
        return null;
    }

    /**
     * Runs a sub-command named by args[1], or this command after its checks.
     *
     * @param args   the words, starting with the command's own name
     * @param sender the sender
     */
    public void execute(String[] args, CommandSender sender) {
        // A matching sub-command takes over before any check here. It runs its own sender,
        // permission and count checks.
        ECommand sub = args.length > 1 ? subCommands.getCommand(args[1]) : null;
        if (sub != null) {
            // Drops this command's name, so args[0] of the sub-command is its own name.
            sub.execute(Arrays.copyOfRange(args, 1, args.length), sender);
            return;
        }

        // Sender kind is checked before permission, so a sender of the wrong kind gets that reason
        // even when it also lacks permission.
        if (!isSenderAllowed(sender)) {
            deny(sender, false);
            return;
        }
        if (!senderHasPermissions(sender)) {
            deny(sender, true);
            return;
        }
        // Counts the words after args[0]. "/job nonsense" matches no sub-command and counts as one
        // word, so with maxArgs 0 it shows help.
        if (args.length - 1 < minArgs || args.length - 1 > maxArgs) {
            displayHelp(sender);
            return;
        }
        onExecute(sender, args);
    }

    public List<String> tabComplete(CommandSender sender, String[] args) {
        // Hands over only when a word follows the sub-command's name. With exactly two words the
        // second is still being typed, so sub-command names are completed instead.
        ECommand sub = args.length > 2 ? subCommands.getCommand(args[1]) : null;
        if (sub != null) {
            return sub.tabComplete(sender, Arrays.copyOfRange(args, 1, args.length));
        }
        if (args.length == 2 && subCommands.hasCommands()) {
            return subCommands.complete(sender, args[1]);
        }
        return onTabComplete(sender, args);
    }

    public void displayHelp(CommandSender sender) {
        if (helpType == HelpType.LISTED) {
            InfoUtil.sendListedHelp(sender, subCommands);
        } else {
            MessageUtil.sendMessage(sender, help);
        }
    }

    public boolean isSenderAllowed(CommandSender sender) {
        // With both flags false, no sender may run the command.
        return sender instanceof Player ? playerCommand : consoleCommand;
    }

    /**
     * @return true if no permission is set or the sender has any one of them
     */
    public boolean senderHasPermissions(CommandSender sender) {
        // Any one permission suffices, not all of them.
        return permissions.length == 0 || Arrays.stream(permissions).anyMatch(sender::hasPermission);
    }

    /**
     * Nothing to set: {@link #execute} always hands a sub-command the words without this command's name.
     */
    public void setAllExecutionPrefixes() {
    }

    public void addSubCommands(ECommand... commands) {
        subCommands.addCommands(commands);
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String[] getAliases() {
        return aliases;
    }

    public void setAliases(String... aliases) {
        this.aliases = aliases;
    }

    public void setMinArgs(int minArgs) {
        this.minArgs = minArgs;
    }

    public void setMaxArgs(int maxArgs) {
        this.maxArgs = maxArgs;
    }

    public void setPlayerCommand(boolean playerCommand) {
        this.playerCommand = playerCommand;
    }

    public void setConsoleCommand(boolean consoleCommand) {
        this.consoleCommand = consoleCommand;
    }

    public String getHelp() {
        return help;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public void setOptionalPermissions(String... permissions) {
        this.permissions = permissions;
    }

    public void setHelpType(HelpType helpType) {
        this.helpType = helpType;
    }
}
