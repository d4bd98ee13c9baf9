/*
 * Reads job item blueprints from one item file into a list, in the order of the entries under
 * "items". load runs once from the constructor, and getBlueprint then finds a blueprint by the id
 * in its item data.
 */
package de.jalterex.jobsxl.data;

import de.jalterex.jobsxl.item.JobItemBlueprint;
import de.jalterex.jobsxl.util.ConsoleUtil;
import de.jalterex.jobsxl.util.EConfiguration;
import de.jalterex.jobsxl.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public class JobItemConfig extends EConfiguration {

    public static final int CONFIG_VERSION = 1;
    List<JobItemBlueprint> blueprints = new ArrayList<>();

    public JobItemConfig(File file) {
        super(file, CONFIG_VERSION);
        load();
    }

    @Override
    public void load() {
        ConfigurationSection section = config.getConfigurationSection("items");
        if (section == null) {
            ConsoleUtil.log(file, "No items found");
            return;
        }

        // Each entry's key doubles as a default id: an entry "ruby" whose itemData has no id gets
        // the id "ruby" before it is deserialized.
        section.getValues(false).forEach((key, value) -> {
            Map<String, Object> serialized = Util.getMap(file, value, key);

            Object serializedItemData = serialized.get("itemData");
            if (serializedItemData != null) {
                Map<String, Object> itemDataMap = Util.getMap(serializedItemData, "ItemData");
                if (!itemDataMap.containsKey("id")) {
                    itemDataMap.put("id", key);
                    serialized.put("itemData", itemDataMap);
                }
            }

            JobItemBlueprint blueprint = JobItemBlueprint.deserialize(serialized);
            // Entries that deserialize to null are left out, with no log line here.
            if (blueprint != null) {
                blueprints.add(blueprint);
            }
        });
    }

    public JobItemBlueprint getBlueprint(String id) {
        for (JobItemBlueprint blueprint : blueprints) {
            String blueprintId = blueprint.getItemData().getId();
            // Ids compare case-insensitively, blueprints without an id are skipped, and the first
            // match in file order wins.
            if (blueprintId == null || !blueprintId.equalsIgnoreCase(id)) continue;

            return blueprint;
        }

        return null;
    }

    public List<JobItemBlueprint> getBlueprints() {
        // Returns the live list, so changes made by a caller affect later lookups.
        return blueprints;
    }
}
