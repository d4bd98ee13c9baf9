/*
 * Gives JobsXL commands a shared denial reply: a translated message picked by whether the sender
 * lacks permission or is not a player.
 */
package de.jalterex.jobsxl.command.logic;

import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.util.bedrock.command.ECommand;

import org.bukkit.command.CommandSender;

/**
 * A command of JobsXL.
 */
public abstract class JCommand extends ECommand {

    @Override
    protected void deny(CommandSender sender, boolean noPermission) {
        (noPermission ? JTranslation.ERROR_NO_PERMISSION : JTranslation.ERROR_SENDER_IS_NO_PLAYER).sendMessage(sender);
    }
}
