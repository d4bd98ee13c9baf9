/*
 * Reads crafting layouts from the "layouts" section of a YAML configuration into an in-memory set
 * and finds them by id. Construction loads at once. For each child section the key is supplied as
 * a default "id", and CraftingMenuLayout.deserialize builds the layout. Any exception for one key
 * is logged with that key and skipped, so the remaining layouts still load.
 */
package de.jalterex.jobsxl.data;

import de.jalterex.jobsxl.menu.crafting.CraftingMenuLayout;
import de.jalterex.jobsxl.util.ConsoleUtil;
import de.jalterex.jobsxl.util.EConfiguration;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;

public class CraftingMenuLayoutContainer extends EConfiguration {

    public static final int CONFIG_VERSION = 1;
    private final Set<CraftingMenuLayout> layouts = new HashSet<>();

    public CraftingMenuLayoutContainer(File file) {
        super(file, CONFIG_VERSION);

        load();
    }

    @Override
    public void load() {
        ConfigurationSection section = config.getConfigurationSection("layouts");
        if (section != null) {
            for (String key : section.getKeys(false)) {
                // The try wraps one key at a time, so a failing layout drops only itself from the
                // set, and the exception message appears in the log.
                try {
                    ConfigurationSection layoutSection = section.getConfigurationSection(key);

                    if (layoutSection == null) {
                        ConsoleUtil.log("No mapping for crafting layout '" + key + "' found.");
                        continue;
                    }

                    ConsoleUtil.log("Loading crafting layout '" + key + "'...");

                    Map<String, Object> values = layoutSection.getValues(false);
                    // An "id" entry already in the section is kept; the section key only fills the
                    // gap.
                    values.putIfAbsent("id", key);

                    CraftingMenuLayout layout = CraftingMenuLayout.deserialize(values);
                    if (layout == null) {
                        continue;
                    }

                    layouts.add(layout);
                } catch (Exception e) {
                    ConsoleUtil.log("Couldn't deserialize crafting layout '" + key + "' | " + e.getMessage());
                }
            }
        }

        ConsoleUtil.log(ConsoleUtil.getCenteredString(
                "Total crafting layouts loaded: " + layouts.size()));
    }

    /**
     * Compares with equalsIgnoreCase, so "Default" finds a layout with id "default"; returns null
     * when none matches.
     */
    public CraftingMenuLayout getById(String id) {
        for (CraftingMenuLayout layout : layouts) {
            if (layout.id().equalsIgnoreCase(id)) {
                return layout;
            }
        }

        return null;
    }

    public Set<CraftingMenuLayout> getLayouts() {
        return layouts;
    }
}
