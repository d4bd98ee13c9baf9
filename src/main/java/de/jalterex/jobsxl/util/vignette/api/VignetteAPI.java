/*
 * Routes Bukkit inventory events to the GUI that owns the inventory. A GUI is found through the
 * inventory holder, and it only counts while it is in the static registry. init registers the
 * listener and register adds a GUI. A close event drops the GUI from the registry and then
 * forwards the close, so a GUI opened again must be registered again.
 */
package de.jalterex.jobsxl.util.vignette.api;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.Plugin;

/**
 * Passes the inventory events of registered GUIs on to them. A GUI is forgotten when it is closed.
 */
public final class VignetteAPI implements Listener {

    /**
     * Shared by all listener instances; calling init twice registers two listeners, and each event
     * is then forwarded twice.
     */
    private static final Set<InventoryGUI> GUIS = new HashSet<>();

    private VignetteAPI() {
    }

    /**
     * Registers the listener for the GUIs; call it again after the plugin's listeners were unregistered.
     */
    public static void init(Plugin plugin) {
        Bukkit.getPluginManager().registerEvents(new VignetteAPI(), plugin);
    }

    public static void register(InventoryGUI gui) {
        GUIS.add(gui);
    }

    private static InventoryGUI getGUI(Inventory inventory) {
        return inventory.getHolder() instanceof InventoryGUI gui && GUIS.contains(gui) ? gui : null;
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        InventoryGUI gui = getGUI(event.getInventory());
        if (gui != null) {
            gui.onClick(event);
        }
    }

    @EventHandler
    public void onDrag(InventoryDragEvent event) {
        InventoryGUI gui = getGUI(event.getInventory());
        if (gui != null) {
            gui.onDrag(event);
        }
    }

    @EventHandler
    public void onClose(InventoryCloseEvent event) {
        InventoryGUI gui = getGUI(event.getInventory());
        if (gui != null) {
            // The GUI is removed before onClose runs, so a close handler that registers it again
            // keeps that registration.
            GUIS.remove(gui);
            gui.onClose(event);
        }
    }
}
