/*
 * Keeps the plugin's jobs in one static sorted set filled from a configuration file. Construction
 * clears the set, hands five default jobs to init, and reloads the file. It then reads every entry
 * under "jobs" into a Job. The static values and getByName methods serve the loaded set without
 * needing a container instance.
 */
package de.jalterex.jobsxl.data;

import de.jalterex.jobsxl.job.Job;
import de.jalterex.jobsxl.util.ConsoleUtil;
import de.jalterex.jobsxl.util.EConfiguration;

import java.io.File;
import java.util.Map;
import java.util.TreeSet;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.jetbrains.annotations.Nullable;

public class JobContainer extends EConfiguration {

    public static final int CONFIG_VERSION = 1;
    public static final int DEFAULT_MAX_LEVEL = 50;
    /**
     * Static and shared by every instance; its order and duplicate handling follow how Job
     * instances compare.
     */
    private static final TreeSet<Job> jobs = new TreeSet<>();

    public JobContainer(File file) {
        super(file, CONFIG_VERSION);
        // Clearing first means a newly built container replaces the jobs rather than merging with
        // those of an earlier one.
        jobs.clear();
        initialize();
        load();
    }

    @Override
    public void initialize() {
        init("jobs.Miner", new Job("Miner", "Minenarbeiter", Material.IRON_PICKAXE, DEFAULT_MAX_LEVEL).serialize());
        init("jobs.Farmer", new Job("Farmer", "Bauer", Material.IRON_HOE, DEFAULT_MAX_LEVEL).serialize());
        init("jobs.Warrior", new Job("Warrior", "Krieger", Material.IRON_SWORD, DEFAULT_MAX_LEVEL).serialize());
        init("jobs.Savant", new Job("Savant", "Gelehrter", Material.BOOK, DEFAULT_MAX_LEVEL).serialize());
        init("jobs.Blacksmith", new Job("Blacksmith", "Schmied", Material.LAVA_BUCKET, DEFAULT_MAX_LEVEL).serialize());

        // Reloading after the defaults are handed to init lets load read the file as it now
        // stands.
        reloadConfig();
    }

    @Override
    public void load() {
        ConfigurationSection section = config.getConfigurationSection("jobs");
        if (section != null) {
            for (String key : section.getKeys(false)) {
                try {
                    ConfigurationSection jobSection = section.getConfigurationSection(key);

                    if (jobSection == null) {
                        ConsoleUtil.log("No mapping for job '" + key + "' found.");
                        continue;
                    }

                    ConsoleUtil.log("Loading job '" + key + "'...");

                    Map<String, Object> values = jobSection.getValues(false);
                    // For example, a section under the key "Miner" with no name field is
                    // deserialized with the name "Miner".
                    values.putIfAbsent("name", key); // use the key as job name if none is set

                    // Exceptions are caught per key, so one broken job is logged and the rest
                    // still load.
                    Job job = Job.deserialize(values);

                    // TreeSet.add does not insert a job that compares equal to one already in the
                    // set.
                    jobs.add(job);
                } catch (Exception e) {
                    ConsoleUtil.log("Couldn't deserialize job '" + key + "' | " + e.getMessage());
                }
            }
        }

        ConsoleUtil.log(ConsoleUtil.getCenteredString("Total jobs loaded: " + jobs.size()));
    }

    /**
     * Returns a treeset of all loaded jobs
     *
     * @return all loaded jobs
     */
    public static TreeSet<Job> values() {
        return jobs;
    }

    /**
     * Gets a Job object by its name or display name
     *
     * @param name the job name or display name
     * @return the Job object or null
     */
    @Nullable
    public static Job getByName(String name) {
        for (Job job : jobs) {
            // Matches either name case-insensitively; the non-short-circuit | evaluates both
            // sides, and the first match in set order is returned.
            if (job.getName().equalsIgnoreCase(name) | job.getDisplayName().equalsIgnoreCase(name)) {
                return job;
            }
        }

        return null;
    }
}
