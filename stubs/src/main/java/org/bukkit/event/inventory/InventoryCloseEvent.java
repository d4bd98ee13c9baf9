// Stand-in for the Paper server API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.InventoryView;

public class InventoryCloseEvent extends InventoryEvent {

    private static final HandlerList HANDLERS = new HandlerList();
    private final Reason reason;

    public InventoryCloseEvent(InventoryView transaction, Reason reason) {
        super(transaction);
        this.reason = reason;
    }

    public HumanEntity getPlayer() {
        return transaction.getPlayer();
    }

    public Reason getReason() {
        return reason;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    /**
     * Paper's Reason has more values, such as DEATH and TELEPORT.
     */
    public enum Reason {
        OPEN_NEW, PLAYER, DISCONNECT, PLUGIN
    }
}
