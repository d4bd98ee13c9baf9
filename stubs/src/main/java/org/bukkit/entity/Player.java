// Stand-in for the Paper server API: a player the console joins, kept by the server for the whole run.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.UUID;

import net.kyori.adventure.audience.MessageType;
import net.kyori.adventure.identity.Identity;
import net.kyori.adventure.text.Component;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.jetbrains.annotations.Nullable;

public class Player implements HumanEntity, CommandSender, OfflinePlayer {

    private final Server server;
    private final String name;
    private final UUID uuid;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private final InventoryView ownView;
    private InventoryView menu;
    private boolean online, op, playedBefore;

    // Host-only: players come from the server; the UUID defaults to the offline-mode one of the name.
    public Player(Server server, @Nullable String name, @Nullable UUID id) {
        this.server = server;
        this.name = name;
        this.uuid = id != null ? id : UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.ownView = new InventoryView(inventory, inventory, this);
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public String getName() {
        return name;
    }

    public World getWorld() {
        return server.getWorlds().get(0);
    }

    public Location getLocation() {
        return new Location(getWorld(), 0, 64, 0);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }

    // Messages to an online player are printed as "[NAME] text".
    @Override
    public void sendMessage(Identity source, Component message, MessageType type) {
        if (online) {
            server.print(name, message);
        }
    }

    @Override
    public boolean hasPermission(String permission) {
        return op || server.isPermittedByDefault(permission);
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    // Host-only: join and quit.
    public void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    // Host-only: set after the join event.
    public void setPlayedBefore() {
        playedBefore = true;
    }

    @Override
    public @Nullable Player getPlayer() {
        return online ? this : null;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    public void updateInventory() {
    }

    // The open menu, or the view of the player's own inventory.
    @Override
    public InventoryView getOpenInventory() {
        return menu != null ? menu : ownView;
    }

    // Closes an open menu first (OPEN_NEW); the console prints every menu opened.
    @Override
    public @Nullable InventoryView openInventory(Inventory inventory) {
        closeInventory(InventoryCloseEvent.Reason.OPEN_NEW);
        menu = new InventoryView(inventory, this.inventory, this);
        server.show(name, "menu " + server.plain(menu.title()), inventory);
        return menu;
    }

    @Override
    public void closeInventory() {
        closeInventory(InventoryCloseEvent.Reason.PLUGIN);
    }

    // Fires the close event; the cursor goes back into the player's inventory.
    @Override
    public void closeInventory(InventoryCloseEvent.Reason reason) {
        InventoryView view = menu;
        if (view == null) {
            return;
        }
        server.getPluginManager().callEvent(new InventoryCloseEvent(view, reason));
        if (menu == view) {
            menu = null;
        }
        returnCursor(view);
    }

    // Host-only: the cursor of the view goes back into the player's inventory.
    public void returnCursor(InventoryView view) {
        ItemStack cursor = view.getCursor();
        view.setCursor(null);
        if (cursor != null) {
            inventory.addItem(cursor);
        }
    }

    public boolean performCommand(String command) {
        return server.dispatchCommand(this, command);
    }

    // Fires the chat event; unless cancelled, its recipients get the line.
    public void chat(String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(false, this, message, new LinkedHashSet<>(server.getOnlinePlayers()));
        if (event.callEvent()) {
            event.getRecipients().forEach(p -> p.sendMessage(Component.text("<" + name + "> " + event.getMessage())));
        }
    }
}
