// Stand-in for the Paper server API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, long delay, long period) {
        // There is no already-scheduled check here; Paper throws IllegalStateException.
        return Bukkit.getScheduler().runTaskTimerAsynchronously(plugin, this, delay, period);
    }
}
