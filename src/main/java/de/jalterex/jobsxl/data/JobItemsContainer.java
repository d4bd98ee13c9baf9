/*
 * Loads one JobItemConfig for each file FileUtil finds in a folder and answers blueprint queries
 * across all of them. Each query walks the configs in load order, so when an id appears in several
 * files, the earlier file wins.
 */
package de.jalterex.jobsxl.data;

import de.jalterex.jobsxl.item.JobItemBlueprint;
import de.jalterex.jobsxl.util.ConsoleUtil;
import de.jalterex.jobsxl.util.bedrock.misc.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JobItemsContainer {

    private final List<JobItemConfig> itemConfigs;

    public JobItemsContainer(File folder) {
        this.itemConfigs = new ArrayList<>();

        for (File file : FileUtil.getFilesForFolder(folder)) {
            ConsoleUtil.log("Loading item file " + file.getName() + "...");
            JobItemConfig config = new JobItemConfig(file);

            itemConfigs.add(config);
        }

        // Counts blueprints across all files through getJobItemBlueprints, which needs itemConfigs
        // to be filled first.
        ConsoleUtil.log(ConsoleUtil.getCenteredString("Total items loaded: "
                + getJobItemBlueprints().size()));
    }

    public List<JobItemConfig> getItemConfigs() {
        return itemConfigs;
    }

    public List<JobItemBlueprint> getJobItemBlueprints() {
        // A new list is built on each call, ordered by file and then by entry.
        List<JobItemBlueprint> blueprints = new ArrayList<>();

        for (JobItemConfig config : itemConfigs) {
            blueprints.addAll(config.getBlueprints());
        }

        return blueprints;
    }

    public JobItemBlueprint getBlueprint(String id) {
        for (JobItemConfig config : itemConfigs) {
            JobItemBlueprint blueprint = config.getBlueprint(id);
            if (blueprint == null) continue;

            return blueprint;
        }

        return null;
    }

    /**
     * Finds the file a blueprint came from by equals, or returns null if no config holds it.
     */
    public JobItemConfig getItemConfigFor(JobItemBlueprint blueprint) {
        for (JobItemConfig config : itemConfigs) {
            for (JobItemBlueprint stored : config.getBlueprints()) {
                if (stored.equals(blueprint)) return config;
            }
        }

        return null;
    }
}
