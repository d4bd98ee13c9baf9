// Stand-in for the Paper server API.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;
import org.jetbrains.annotations.Nullable;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {

    private static final HandlerList HANDLERS = new HandlerList();
    private final Action action;
    private final Block block;
    private final EquipmentSlot hand;
    private boolean cancelled;

    // Host-only constructor (Paper's also takes the item and the clicked face).
    public PlayerInteractEvent(Player who, Action action, @Nullable Block clickedBlock, @Nullable EquipmentSlot hand) {
        super(who);
        this.action = action;
        this.block = clickedBlock;
        this.hand = hand;
    }

    public Action getAction() {
        return action;
    }

    public @Nullable Block getClickedBlock() {
        return block;
    }

    public @Nullable EquipmentSlot getHand() {
        return hand;
    }

    /**
     * Paper derives cancellation from a denied block use, and its setCancelled also denies use of
     * the held item, whereas here cancellation is just a plain flag.
     */
    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }
}
