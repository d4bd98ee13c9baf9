/*
 * Keeps one user's lasting state in a YAML file: last name, progress for each job tried, the
 * active job, unlocked recipes, experience multipliers, a few flags and the time of the last job
 * change. The constructor reads the file once through load; the setters and setJob change only
 * memory, and nothing reaches the disk until serialize copies every field back into the config and
 * saves it. The active job is always one of the entries in the jobs map or null, since both load
 * and setJob take it from that map.
 */
package de.jalterex.jobsxl.user;

import de.jalterex.jobsxl.JobsXL;
import de.jalterex.jobsxl.data.JConfig;
import de.jalterex.jobsxl.job.Job;
import de.jalterex.jobsxl.job.PlayerJob;
import de.jalterex.jobsxl.job.level.ExperienceMultiplier;
import de.jalterex.jobsxl.util.DateUtil;
import de.jalterex.jobsxl.util.EConfiguration;
import de.jalterex.jobsxl.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.jetbrains.annotations.Nullable;

/**
 * The data of a user, kept in users/&lt;uuid&gt;.yml.
 */
public class UserData extends EConfiguration {

    /**
     * Handed to EConfiguration, which writes it as configVersion only when the file has none yet.
     */
    public static final int CONFIG_VERSION = 1;

    private String lastName;
    private PlayerJob activeJob;
    /**
     * Keyed by job name, so each job has one stored progress that survives switching away and
     * back.
     */
    private final Map<String, PlayerJob> jobs = new HashMap<>();
    private final List<Integer> unlockedRecipes = new ArrayList<>();
    private final List<ExperienceMultiplier> experienceMultipliers = new ArrayList<>();
    private double baseExperienceMultiplier;
    private boolean bypass;
    private boolean chatSpy;
    private boolean muteDebugMessages;
    private long lastJobChange;

    public UserData(File file) {
        super(file, CONFIG_VERSION);
        // Called here and not from the superclass constructor because the map and lists above get
        // their values only after super returns.
        load();
    }

    @Override
    public void load() {
        lastName = config.getString("lastName");

        ConfigurationSection jobSection = config.getConfigurationSection("jobs");
        if (jobSection != null) {
            for (String key : jobSection.getKeys(false)) {
                // Entries that deserialize to null are skipped; each job is stored under its own
                // name, not under its section key.
                PlayerJob job = PlayerJob.deserialize(Util.getMap(file, jobSection.get(key), key));
                if (job != null) {
                    jobs.put(job.getName(), job);
                }
            }
        }
        // Runs after the jobs loop because the active job is only looked up among the jobs already
        // loaded.
        activeJob = jobs.get(config.getString("activeJob", ""));

        unlockedRecipes.addAll(config.getIntegerList("unlockedRecipes"));
        for (Object multiplier : config.getList("experienceMultipliers", List.of())) {
            experienceMultipliers.add(ExperienceMultiplier.deserialize(Util.getMap(file, multiplier, "experienceMultiplier")));
        }

        baseExperienceMultiplier = config.getDouble("baseMultiplier", 1.0);
        bypass = config.getBoolean("bypass", false);
        chatSpy = config.getBoolean("chatSpy", false);
        muteDebugMessages = config.getBoolean("muteDebugMessages", false);
        lastJobChange = config.getLong("lastJobChange", 0);
    }

    public void serialize() {
        config.set("lastName", lastName);
        config.set("activeJob", activeJob == null ? null : activeJob.getName());
        jobs.forEach((name, job) -> config.set("jobs." + name, job.serialize()));
        config.set("unlockedRecipes", unlockedRecipes);
        // Goes through the getter so expired multipliers are dropped before writing and never
        // reach the file.
        config.set("experienceMultipliers", getExperienceMultipliers().stream().map(ExperienceMultiplier::serialize).toList());
        config.set("baseMultiplier", baseExperienceMultiplier);
        config.set("bypass", bypass);
        config.set("chatSpy", chatSpy);
        config.set("muteDebugMessages", muteDebugMessages);
        config.set("lastJobChange", lastJobChange);
        save();
    }

    /**
     * Activates the stored progress of the job, or a new one at level one.
     * The cooldown is not checked here.
     *
     * @param job the new job or null to become jobless
     * @return the new active job; null if the user is jobless now or the job is already active
     */
    public @Nullable PlayerJob setJob(@Nullable Job job) {
        // Picking the job that is already active returns null and leaves lastJobChange untouched,
        // so it does not restart the cooldown.
        if (job != null && activeJob != null && activeJob.getName().equals(job.getName())) {
            return null;
        }
        // Example: switching from miner to farmer for the first time stores a new farmer at level
        // one; going back to miner later reuses the stored miner object.
        activeJob = job == null ? null : jobs.computeIfAbsent(job.getName(), name -> new PlayerJob(job));
        // Set even when becoming jobless.
        lastJobChange = System.currentTimeMillis();
        return activeJob;
    }

    /**
     * @return true if the last job change lies within the job change cooldown
     */
    public boolean hasJobCooldown() {
        return lastJobChange > JobsXL.inst().getJConfig().getJobChangeTimeDiff(false);
    }

    /**
     * @return the remaining job change cooldown as text
     * @see JConfig#getJobChangeCooldown()
     */
    public String getJobCooldownDiff() {
        // The cooldown is added to a millisecond timestamp; if the end lies in the past,
        // formatDateDiff gives zero seconds.
        return DateUtil.formatDateDiff(lastJobChange + JobsXL.inst().getJConfig().getJobChangeCooldown());
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public @Nullable PlayerJob getActiveJob() {
        return activeJob;
    }

    public @Nullable PlayerJob getJob(String jobName) {
        return jobs.get(jobName);
    }

    public List<Integer> getUnlockedRecipes() {
        // The live list is returned, so changes made by callers are written on the next serialize.
        return unlockedRecipes;
    }

    /**
     * @return the experience multipliers that haven't expired
     */
    public List<ExperienceMultiplier> getExperienceMultipliers() {
        // Removes expired entries from the stored list itself, not from a copy.
        experienceMultipliers.removeIf(ExperienceMultiplier::isExpired);
        return experienceMultipliers;
    }

    public double getBaseExperienceMultiplier() {
        return baseExperienceMultiplier;
    }

    public boolean isBypass() {
        return bypass;
    }

    public void setBypass(boolean bypass) {
        this.bypass = bypass;
    }

    public boolean isChatSpy() {
        return chatSpy;
    }

    public void setChatSpy(boolean chatSpy) {
        this.chatSpy = chatSpy;
    }

    public boolean isMuteDebugMessages() {
        return muteDebugMessages;
    }

    public void setMuteDebugMessages(boolean muteDebugMessages) {
        this.muteDebugMessages = muteDebugMessages;
    }
}
