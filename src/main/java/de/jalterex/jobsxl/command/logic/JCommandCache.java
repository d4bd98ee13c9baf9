/*
 * Collects the plugin's subcommands and acts as both the Bukkit executor and the tab completer for
 * /job. The constructor fills the cache, and register must then be called once to attach it to the
 * command found under LABEL. After that, onCommand dispatches on the first argument. onTabComplete
 * either offers subcommand names or hands the later arguments to the chosen subcommand.
 */
package de.jalterex.jobsxl.command.logic;

import de.jalterex.jobsxl.JobsXL;
import de.jalterex.jobsxl.command.AddExpCommand;
import de.jalterex.jobsxl.command.BypassCommand;
import de.jalterex.jobsxl.command.ChatSpyCommand;
import de.jalterex.jobsxl.command.CraftingCommand;
import de.jalterex.jobsxl.command.DebugCommand;
import de.jalterex.jobsxl.command.HelpCommand;
import de.jalterex.jobsxl.command.InfoCommand;
import de.jalterex.jobsxl.command.LevelUpCommand;
import de.jalterex.jobsxl.command.MenuCommand;
import de.jalterex.jobsxl.command.MultiplierCommand;
import de.jalterex.jobsxl.command.MuteDebugMessagesCommand;
import de.jalterex.jobsxl.command.ReloadCommand;
import de.jalterex.jobsxl.command.WikiCommand;
import de.jalterex.jobsxl.util.bedrock.command.CommandCache;
import de.jalterex.jobsxl.util.bedrock.command.ECommand;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The commands of JobsXL under the label /job.
 */
public class JCommandCache extends CommandCache implements CommandExecutor, TabCompleter {

    /**
     * register looks the command up by this label, so it must match the name under which the
     * plugin declares the command.
     */
    public static final String LABEL = "job";

    public JCommandCache(JobsXL plugin) {
        // The cache keeps insertion order, so this order is also the order of name completions;
        // HelpCommand is given this cache itself.
        addCommands(new HelpCommand(this), new MenuCommand(), new InfoCommand(), new DebugCommand(),
                new CraftingCommand(), new AddExpCommand(), new LevelUpCommand(), new BypassCommand(),
                new ChatSpyCommand(), new MuteDebugMessagesCommand(), new MultiplierCommand(),
                new ReloadCommand(), new WikiCommand());
    }

    /**
     * Makes this cache execute and complete the /job command.
     */
    public void register(JavaPlugin plugin) {
        PluginCommand command = plugin.getCommand(LABEL);
        command.setExecutor(this);
        command.setTabCompleter(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // With no argument, or with an unknown first argument, the command named main runs
        // instead. For example, '/job foo' runs main with args replaced by {"main"}, so the typed
        // arguments are dropped.
        ECommand eCommand = args.length == 0 ? null : getCommand(args[0]);
        if (eCommand == null) {
            eCommand = getCommand("main");
            args = new String[]{"main"};
        }
        eCommand.execute(args, sender);
        // Returning true keeps Bukkit from printing the command's usage text.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // With one argument the sender is still typing the subcommand name, so only names they may
        // use that start with the typed text are offered.
        if (args.length == 1) {
            return complete(sender, args[0]);
        }
        // Later arguments go to the subcommand named by the first argument; null leaves Bukkit to
        // use its default completion.
        ECommand eCommand = getCommand(args[0]);
        return eCommand == null ? null : eCommand.tabComplete(sender, args);
    }
}
