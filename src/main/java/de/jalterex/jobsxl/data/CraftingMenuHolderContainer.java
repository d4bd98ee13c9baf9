/*
 * Reads crafting menu definitions from the "menus" section of a YAML configuration into an
 * in-memory set and finds them by id. The constructor hands the file and CONFIG_VERSION to
 * EConfiguration and then runs load, so the set is filled as soon as the object exists. Each
 * menu's child section becomes a value map, gets its own key as a default "id", and is turned into
 * a holder by CraftingMenuHolder.deserialize.
 */
package de.jalterex.jobsxl.data;

import de.jalterex.jobsxl.menu.crafting.CraftingMenuHolder;
import de.jalterex.jobsxl.util.ConsoleUtil;
import de.jalterex.jobsxl.util.EConfiguration;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;

public class CraftingMenuHolderContainer extends EConfiguration {

    public static final int CONFIG_VERSION = 1;
    private final Set<CraftingMenuHolder> craftingMenuHolders = new HashSet<>();

    public CraftingMenuHolderContainer(File file) {
        super(file, CONFIG_VERSION);

        load();
    }

    @Override
    public void load() {
        ConfigurationSection section = config.getConfigurationSection("menus");
        if (section != null) {
            for (String key : section.getKeys(false)) {
                ConfigurationSection menuSection = section.getConfigurationSection(key);

                if (menuSection == null) {
                    ConsoleUtil.log("No mapping for crafting menu '" + key + "' found.");
                    continue;
                }

                ConsoleUtil.log("Loading crafting menu '" + key + "'...");

                Map<String, Object> values = menuSection.getValues(false);
                // An explicit "id" inside the section wins; otherwise the section key is used, so
                // a section under key "smithy" with no id entry deserializes with id "smithy".
                values.putIfAbsent("id", key);

                CraftingMenuHolder menuHolder = CraftingMenuHolder.deserialize(values);
                // A null holder is left out and is not counted in the total logged below.
                if (menuHolder != null) {
                    craftingMenuHolders.add(menuHolder);
                }
            }
        }

        ConsoleUtil.log(ConsoleUtil.getCenteredString(
                "Total crafting menus loaded: " + craftingMenuHolders.size()));
    }

    /**
     * Case-insensitive linear scan over the set; returns null when no holder matches.
     */
    public CraftingMenuHolder getById(String id) {
        for (CraftingMenuHolder menuHolder : craftingMenuHolders) {
            if (menuHolder.getId().equalsIgnoreCase(id)) {
                return menuHolder;
            }
        }

        return null;
    }

    public Set<CraftingMenuHolder> getCraftingMenuHolders() {
        return craftingMenuHolders;
    }
}
