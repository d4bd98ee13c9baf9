// Stand-in for Aergia.
package de.erethon.aergia.ui.event;

import de.erethon.aergia.ui.UIUpdater;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class UICreateEvent extends Event {

    private static final HandlerList HANDLERS = new HandlerList();
    private final UIUpdater updater;

    public UICreateEvent(UIUpdater updater) {
        this.updater = updater;
    }

    public UIUpdater getUIUpdater() {
        return updater;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
