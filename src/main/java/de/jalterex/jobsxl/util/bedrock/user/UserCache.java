/*
 * Keeps one user object per UUID in a concurrent map, filled on demand by getByUniqueId through
 * the subclass's getNewInstance. The constructor registers the cache as a listener, so join and
 * quit events keep the map current. On join, a cached user gets the new player object; otherwise
 * the user is loaded. On quit, the user is removed and then saved. saveAll saves every cached user
 * without evicting any.
 */
package de.jalterex.jobsxl.util.bedrock.user;

import de.jalterex.jobsxl.user.UserBase;
import de.jalterex.jobsxl.util.bedrock.player.PlayerUtil;

import java.util.Collection;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Caches the users of online players and of offline players that were looked up.
 *
 * @param <USER> the user type
 */
public abstract class UserCache<USER extends UserBase> implements Listener {

    private final Map<UUID, USER> users = new ConcurrentHashMap<>();

    public UserCache(JavaPlugin plugin) {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    /**
     * @param player the player
     * @return a new user or null if the player has never played
     */
    protected abstract USER getNewInstance(OfflinePlayer player);

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        USER user = users.get(event.getPlayer().getUniqueId());
        if (user == null) {
            // Loads the user and caches it; if getNewInstance returns null, nothing is cached.
            getByPlayer(event.getPlayer());
        } else {
            user.updatePlayer(event.getPlayer());
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        // The user leaves the map before it is saved, so a lookup made during saveUser builds a
        // fresh user.
        USER user = users.remove(event.getPlayer().getUniqueId());
        if (user != null) {
            user.saveUser();
        }
    }

    /**
     * Loads the users of all online players.
     */
    public void loadAll() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            getByPlayer(player);
        }
    }

    public void saveAll() {
        for (USER user : users.values()) {
            user.saveUser();
        }
    }

    public int getCachedUsersAmount() {
        return users.size();
    }

    public Collection<USER> getCachedUsers() {
        // A live view of the map's values, so it changes as players join and quit.
        return users.values();
    }

    public USER getByUniqueId(UUID uuid) {
        USER user = users.get(uuid);
        if (user == null) {
            user = getNewInstance(Bukkit.getOfflinePlayer(uuid));
            // Null users are not cached, so each later call asks getNewInstance again.
            if (user != null) {
                users.put(uuid, user);
            }
        }
        return user;
    }

    public USER getByPlayer(Player player) {
        return getByUniqueId(player.getUniqueId());
    }

    public USER getByName(String name) {
        return getByUniqueId(PlayerUtil.getUniqueIdFromName(name));
    }
}
