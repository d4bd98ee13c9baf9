package de.jalterex.jobsxl.util.bedrock.misc;

import de.jalterex.jobsxl.util.bedrock.chat.MessageUtil;
import de.jalterex.jobsxl.util.bedrock.command.CommandCache;
import de.jalterex.jobsxl.util.bedrock.command.ECommand;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.command.CommandSender;

public final class InfoUtil {

    private InfoUtil() {
    }

    /**
     * Sends the help of every command the sender may use, sorted by name.
     *
     * @param sender       the sender
     * @param commandCache the commands
     */
    public static void sendListedHelp(CommandSender sender, CommandCache commandCache) {
        List<ECommand> commands = new ArrayList<>();
        for (ECommand command : commandCache) {
            if (command.isSenderAllowed(sender) && command.senderHasPermissions(sender)) {
                commands.add(command);
            }
        }
        commands.sort(Comparator.comparing(ECommand::getCommand, String.CASE_INSENSITIVE_ORDER));

        for (ECommand command : commands) {
            MessageUtil.sendMessage(sender, command.getHelp());
        }
    }
}
