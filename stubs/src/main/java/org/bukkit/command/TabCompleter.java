// Stand-in for the Paper server API.
package org.bukkit.command;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface TabCompleter {

    @Nullable List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
