package de.jalterex.jobsxl.job;

import de.jalterex.jobsxl.JobsXL;
import de.jalterex.jobsxl.util.ConsoleUtil;
import de.jalterex.jobsxl.util.Util;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents a job that can be extended by the programmer with unique features.
 */
public class Job implements ConfigurationSerializable, Comparable<Job> {

    protected final String name;
    protected final String displayName;
    protected final Material icon;
    protected final int maxLevel;
    protected final Map<Integer, Integer> levelMap;

    /**
     * Constructs a new instance with the given attributes.
     *
     * @param name        the name of the job - used for internal purposes
     * @param displayName the name of the job presented to the user
     * @param icon        the icon used for this job
     * @param maxLevel    the maximum level this job can level up to
     * @param levelMap    the level map to use or null if it should be created
     */
    public Job(String name, String displayName, @NotNull Material icon, int maxLevel,
               @Nullable Map<Integer, Integer> levelMap) {
        this.name = name;
        this.displayName = displayName;
        this.icon = icon;
        this.maxLevel = maxLevel;
        // This counts entries only, not which levels are keyed, so a map with maxLevel entries
        // passes even if its keys skip numbers. The check runs before the fallback, so a null map
        // always goes to the calculator.
        if (levelMap != null && levelMap.size() < this.maxLevel) {
            throw new IllegalArgumentException("The given level map of " + name + " is too small.");
        }
        // The calculator receives this partly built job. name, displayName, icon and maxLevel are
        // already set, but levelMap is still null, so this must stay the last assignment.
        this.levelMap = levelMap == null ? JobsXL.inst().getJobLevelCalculator().createMap(this) : levelMap;
    }

    /**
     * Constructs a new identical instance with the given job attributes.
     *
     * @param job the job to copy
     */
    public Job(Job job) {
        this.name = job.getName();
        this.displayName = job.getDisplayName();
        this.icon = job.getIcon();
        this.maxLevel = job.getMaxLevel();
        // Shares the source job's map object, because getLevelMap returns the field itself. A
        // change made through either job is seen by both.
        this.levelMap = job.getLevelMap();
    }

    /**
     * Constructs a new instance with the given attributes.
     *
     * @param name        the name of the job - used for internal purposes
     * @param displayName the name of the job presented to the user
     * @param icon        the icon used for this job
     * @param maxLevel    the maximum level this job can level up to
     */
    public Job(String name, String displayName, @NotNull Material icon, int maxLevel) {
        this(name, displayName, icon, maxLevel, null);
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Material getIcon() {
        return icon;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public Map<Integer, Integer> getLevelMap() {
        return levelMap;
    }

    @Override
    public @NotNull Map<String, Object> serialize() {
        Map<String, Object> serialized = new HashMap<>();
        serialized.put("name", name);
        serialized.put("displayName", displayName);
        serialized.put("icon", icon.name());
        serialized.put("maxLevel", maxLevel);
        serialized.put("levelMap", levelMap);
        return serialized;
    }

    /**
     * Deserializes a job from the given map values.
     *
     * @param serialized the map values to get the {@link Job} attributes from
     * @return the deserialized job object
     */
    public static Job deserialize(Map<String, Object> serialized) {
        String name = (String) serialized.get("name");
        String displayName = (String) serialized.get("displayName");
        String iconString = (String) serialized.get("icon");
        // An unknown material name is logged and falls back to PAPER instead of failing.
        Material icon = Material.getMaterial(iconString);
        if (icon == null) {
            ConsoleUtil.log(Job.class, "The icon for '" + name + "' couldn't be defined: unknown material '" +
                    iconString + "'");
            icon = Material.PAPER;
        }
        // This unboxing cast throws if maxLevel is missing or not an Integer.
        int maxLevel = (int) serialized.get("maxLevel");

        // A missing level map and an empty one both fall back to a calculator-generated map.
        if (!serialized.containsKey("levelMap")) {
            return new Job(name, displayName, icon, maxLevel);
        }

        Map<Integer, Integer> levelMap = Util.getIntegerMap(Job.class, serialized.get("levelMap"));
        if (levelMap.isEmpty()) {
            ConsoleUtil.log(Job.class, "LevelMap is empty");
            return new Job(name, displayName, icon, maxLevel);
        }

        return new Job(name, displayName, icon, maxLevel, levelMap);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Job job) {
            return Objects.equals(this.name, job.name)
                    && Objects.equals(this.displayName, job.displayName)
                    && this.icon == job.icon
                    && this.maxLevel == job.maxLevel
                    && Objects.equals(this.levelMap, job.levelMap);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, displayName, icon, maxLevel, levelMap);
    }

    @Override
    public int compareTo(@NotNull Job o) {
        // Orders by name only, while equals compares every field. Jobs with the same name compare
        // as 0 even when they are not equal.
        return this.name.compareTo(o.getName());
    }
}
