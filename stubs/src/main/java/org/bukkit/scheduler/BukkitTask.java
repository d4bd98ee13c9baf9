// Stand-in for the Paper server API.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitTask {

    final Plugin owner;
    final Runnable task;
    final long period;
    long nextRun;
    private final int id;
    private boolean cancelled;

    BukkitTask(Plugin owner, Runnable task, int id, long nextRun, long period) {
        this.owner = owner;
        this.task = task;
        this.id = id;
        this.nextRun = nextRun;
        this.period = period;
    }

    public int getTaskId() {
        return id;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
    }
}
