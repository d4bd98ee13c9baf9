// Stand-in for the Paper server API.
package org.bukkit.command;

/**
 * Empty here, while Bukkit's Command is abstract and carries a name, aliases and a permission.
 */
public class Command {
}
