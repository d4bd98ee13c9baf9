package de.jalterex.jobsxl.command.logic;

import de.jalterex.jobsxl.JobsXL;
import de.jalterex.jobsxl.user.User;
import de.jalterex.jobsxl.util.bedrock.config.Message;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.Nullable;

/**
 * A command only players can use; it is executed for the player's user.
 */
public abstract class UserCommand extends JCommand {

    protected final JobsXL plugin = JobsXL.inst();

    protected UserCommand() {
        setPlayerCommand(true);
    }

    public abstract void onExecute(User user, String[] args);

    @Override
    public final void onExecute(CommandSender sender, String[] args) {
        onExecute(plugin.getUserCache().getByPlayer((Player) sender), args);
    }

    public void setHelp(Message help) {
        setHelp(help.getMessage());
    }

    /**
     * @param name the player name
     * @return the user or null if the player has never played
     */
    protected @Nullable User getUser(String name) {
        return plugin.getUserCache().getByName(name);
    }
}
