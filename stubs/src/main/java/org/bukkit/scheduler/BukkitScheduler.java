// Stand-in for the Paper server API: tasks run on the console's thread when the server ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final Server server;
    private final List<BukkitTask> tasks = new ArrayList<>();
    private int nextId = 1;
    private long currentTick;

    // Host-only.
    public BukkitScheduler(Server server) {
        this.server = server;
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, -1);
    }

    // Runs on the same thread as every other task.
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, period == 0 ? 1 : period);
    }

    public void cancelTasks(Plugin plugin) {
        tasks.stream().filter(t -> t.owner == plugin).forEach(BukkitTask::cancel);
    }

    // A delay below one tick means the next tick.
    private BukkitTask schedule(Plugin plugin, Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(plugin, task, nextId++, currentTick + Math.max(1, delay), period);
        tasks.add(scheduled);
        return scheduled;
    }

    // Host-only: runs the tasks due at this tick, printing their exceptions.
    public void mainThreadHeartbeat(int tick) {
        currentTick = tick;
        for (BukkitTask t : List.copyOf(tasks)) {
            if (t.isCancelled() || t.nextRun > tick) {
                continue;
            }
            try {
                t.task.run();
            } catch (Throwable e) {
                server.error("Task #" + t.getTaskId() + " for " + t.owner.getName() + " generated an exception", e);
            }
            if (t.period < 0) {
                t.cancel();
            }
            t.nextRun += t.period;
        }
        tasks.removeIf(BukkitTask::isCancelled);
    }
}
