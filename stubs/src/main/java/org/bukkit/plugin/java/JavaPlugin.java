// Stand-in for the Paper server API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.Nullable;

public abstract class JavaPlugin implements Plugin {

    private final Server server;
    private final String name;
    private final File dataFolder;
    private boolean enabled;

    // Takes the name the server is loading (from plugin.yml), else the class name.
    public JavaPlugin() {
        server = Bukkit.getServer();
        String loading = server.getLoadingPluginName();
        name = loading != null ? loading : getClass().getSimpleName();
        dataFolder = new File(server.getPluginsFolder(), name);
    }

    public void onLoad() {
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    public Server getServer() {
        return server;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    // Host-only (protected in Paper): sets the flag, then runs onEnable or onDisable.
    public final void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    // From the class path.
    public @Nullable InputStream getResource(String filename) {
        return getClass().getClassLoader().getResourceAsStream(filename);
    }

    // A command its plugin.yml declares.
    public @Nullable PluginCommand getCommand(String name) {
        PluginCommand command = server.getPluginCommand(name);
        return command != null && command.getPlugin() == this ? command : null;
    }
}
