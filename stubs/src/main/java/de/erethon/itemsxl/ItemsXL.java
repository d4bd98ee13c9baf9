// Stand-in for ItemsXL.
package de.erethon.itemsxl;

import de.erethon.caliburn.CaliburnAPI;

import org.bukkit.plugin.java.JavaPlugin;

public class ItemsXL extends JavaPlugin {

    private static ItemsXL instance;
    private final CaliburnAPI api = new CaliburnAPI();

    public ItemsXL() {
        instance = this;
    }

    public static ItemsXL getInstance() {
        return instance;
    }

    public CaliburnAPI getAPI() {
        return api;
    }
}
