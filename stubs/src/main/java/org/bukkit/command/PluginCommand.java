// Stand-in for the Paper server API.
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.Nullable;

public class PluginCommand extends Command {

    private final Plugin owner;
    private CommandExecutor executor;
    private TabCompleter completer;

    // Host-only: the server creates one for each declared label.
    public PluginCommand(Plugin owner) {
        this.owner = owner;
    }

    /**
     * This skips Paper's checks that the owning plugin is enabled and that the sender has
     * permission, and it sends no usage message when onCommand returns false.
     */
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        return executor != null && executor.onCommand(sender, this, commandLabel, args);
    }

    public @Nullable List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        TabCompleter c = completer != null ? completer : executor instanceof TabCompleter t ? t : null;
        return c == null ? null : c.onTabComplete(sender, this, alias, args);
    }

    public void setExecutor(@Nullable CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(@Nullable TabCompleter completer) {
        this.completer = completer;
    }

    public Plugin getPlugin() {
        return owner;
    }
}
