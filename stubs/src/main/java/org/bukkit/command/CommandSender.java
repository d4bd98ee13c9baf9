// Stand-in for the Paper server API.
package org.bukkit.command;

import net.kyori.adventure.audience.Audience;

public interface CommandSender extends Audience {

    boolean hasPermission(String name);

    String getName();
}
