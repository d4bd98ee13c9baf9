// Stand-in for the Paper server API.
package org.bukkit.event;

import org.bukkit.Bukkit;

public abstract class Event {

    public Event() {
    }

    public Event(boolean isAsync) {
    }

    public abstract HandlerList getHandlers();

    // Paper: dispatches this event; false when a listener cancelled it.
    public boolean callEvent() {
        Bukkit.getPluginManager().callEvent(this);
        return !(this instanceof Cancellable c && c.isCancelled());
    }
}
