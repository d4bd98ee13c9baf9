package de.jalterex.jobsxl.util.bedrock.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.command.CommandSender;

/**
 * Holds a set of commands, found by name or alias.
 */
public class CommandCache implements Iterable<ECommand> {

    private final Set<ECommand> commands = new LinkedHashSet<>();

    public CommandCache(ECommand... commands) {
        addCommands(commands);
    }

    public void addCommands(ECommand... commands) {
        this.commands.addAll(Arrays.asList(commands));
    }

    /**
     * @param name the name or an alias of the command, case-insensitive
     * @return the command or null
     */
    public ECommand getCommand(String name) {
        for (ECommand command : commands) {
            if (command.getCommand().equalsIgnoreCase(name)
                    || Arrays.stream(command.getAliases()).anyMatch(name::equalsIgnoreCase)) {
                return command;
            }
        }
        return null;
    }

    /**
     * @param sender the sender who is typing
     * @param start  the typed beginning of a command name
     * @return the names of the commands the sender may use that start with the given text
     */
    public List<String> complete(CommandSender sender, String start) {
        List<String> completes = new ArrayList<>();
        for (ECommand command : commands) {
            if (command.getCommand().toLowerCase().startsWith(start.toLowerCase())
                    && command.isSenderAllowed(sender) && command.senderHasPermissions(sender)) {
                completes.add(command.getCommand());
            }
        }
        return completes;
    }

    public boolean hasCommands() {
        return !commands.isEmpty();
    }

    @Override
    public Iterator<ECommand> iterator() {
        return commands.iterator();
    }
}
