// Stand-in for Aergia: gives each joining player a boss-bar UI and keeps the chat placeholders.
package de.erethon.aergia;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import de.erethon.aergia.placeholder.ChatPlaceholders;
import de.erethon.aergia.ui.UIUpdater;
import de.erethon.aergia.ui.event.UICreateEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.Nullable;

public class Aergia extends JavaPlugin implements Listener {

    private static Aergia instance;
    private final Map<UUID, UIUpdater> updaters = new HashMap<>();

    public static @Nullable Aergia getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        instance = this;
        ChatPlaceholders.reset();
        getServer().getPluginManager().registerEvents(this, this);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        UIUpdater updater = new UIUpdater();
        updaters.put(event.getPlayer().getUniqueId(), updater);
        new UICreateEvent(updater).callEvent();
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        updaters.remove(event.getPlayer().getUniqueId());
    }

    public @Nullable UIUpdater getUIUpdater(UUID id) {
        return updaters.get(id);
    }
}
