/*
 * User cache that logs how many users were loaded after a full load. It builds one User per player
 * and prefers the online player when one is available.
 */
package de.jalterex.jobsxl.user;

import de.jalterex.jobsxl.util.ConsoleUtil;
import de.jalterex.jobsxl.util.bedrock.user.UserCache;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class JUserCache extends UserCache<User> {

    public JUserCache(JavaPlugin plugin) {
        super(plugin);
    }

    @Override
    public void loadAll() {
        super.loadAll();
        ConsoleUtil.logCentered("Loaded " + getCachedUsersAmount() + " users");
    }

    @Override
    protected User getNewInstance(OfflinePlayer offlinePlayer) {
        // An online player gives a User with the live player. Otherwise a user who has played
        // before is built from the UUID, and one who never joined yields null.
        Player player = offlinePlayer.getPlayer();

        if (player != null) {
            return new User(player);
        } else if (offlinePlayer.hasPlayedBefore()) {
            return new User(offlinePlayer.getUniqueId());
        }
        return null;
    }
}
