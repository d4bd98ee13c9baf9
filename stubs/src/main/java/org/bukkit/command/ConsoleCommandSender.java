// Stand-in for the Paper server API.
package org.bukkit.command;

import net.kyori.adventure.audience.MessageType;
import net.kyori.adventure.identity.Identity;
import net.kyori.adventure.text.Component;

import org.bukkit.Server;

/**
 * An interface in Paper; a class here, built from a Server.
 */
public class ConsoleCommandSender implements CommandSender {

    private final Server server;

    // Host-only.
    public ConsoleCommandSender(Server server) {
        this.server = server;
    }

    @Override
    public void sendMessage(Identity source, Component message, MessageType type) {
        server.print("console", message);
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }
}
