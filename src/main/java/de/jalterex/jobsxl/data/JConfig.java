/*
 * Holds the plugin's main settings, read from a YAML file into fields whose initial values are the
 * defaults. The constructor runs initialize, which passes every field to init under its key and
 * saves, and then load, which reads each key back with the current field as fallback. Tick-based
 * time constants let autoSaveInterval be stored in minutes but held in ticks. serialize writes all
 * fields back, converting that interval back to minutes.
 */
package de.jalterex.jobsxl.data;

import de.jalterex.jobsxl.util.ConsoleUtil;
import de.jalterex.jobsxl.util.DateUtil;
import de.jalterex.jobsxl.util.EConfiguration;

import java.io.File;

import org.bukkit.configuration.ConfigurationSection;

public class JConfig extends EConfiguration {

    public static final int CONFIG_VERSION = 1;

    /**
     * Time units in server ticks at 20 per second: MINUTE is 1200, HOUR 72000, DAY 1728000, and
     * MONTH counts 30 days.
     */
    public static final long SECOND = 20;
    public static final long MINUTE = 60 * SECOND;
    public static final long HOUR = 60 * MINUTE;
    public static final long DAY = 24 * HOUR;
    public static final long WEEK = 7 * DAY;
    public static final long MONTH = 30 * DAY;

    private String language = "german";
    /**
     * Holds minutes until load runs, then ticks; initialize must run first so init receives the
     * minute value 15 rather than 18000.
     */
    private long autoSaveInterval = 15;
    private String wikiURL = "https://jobs-wiki.example/wiki/Jobs";
    private int commandsPerHelpPage = 5;
    private double globalMultiplier = 1.0;
    /**
     * Kept as the raw duration text and parsed on demand by DateUtil.
     */
    private String jobChangeCooldown = "7d";
    private int levelScaling = 50;
    private int plateauStart = 21;
    private int plateauEnd = 39;
    private double base1 = 0.005;
    private double base2 = 0.315;
    private double base3 = 0.00275;
    private double exponent1 = 2.5;
    private double exponent2 = 1.1135;
    private double exponent3 = 2.4;

    public JConfig(File file) {
        super(file, CONFIG_VERSION);

        // Order matters: initialize records the field defaults before load overwrites them with
        // configured values.
        initialize();
        load();
    }

    @Override
    public void initialize() {
        init("language", language);
        init("autoSaveInterval", autoSaveInterval);
        init("wikiURL", wikiURL);
        init("commandsPerHelpPage", commandsPerHelpPage);
        init("globalMultiplier", globalMultiplier);
        init("jobChangeCooldown", jobChangeCooldown);

        init("experience.levelScaling", levelScaling);
        init("experience.plateauStart", plateauStart);
        init("experience.plateauEnd", plateauEnd);
        init("experience.base1", base1);
        init("experience.base2", base2);
        init("experience.base3", base3);
        init("experience.exponent1", exponent1);
        init("experience.exponent2", exponent2);
        init("experience.exponent3", exponent3);

        save();
    }

    @Override
    public void load() {
        language = config.getString("language", language);
        // The file holds minutes; multiplying by MINUTE turns the default 15 into 15 * 1200 =
        // 18000 ticks.
        autoSaveInterval = MINUTE * config.getLong("autoSaveInterval", autoSaveInterval); // in ticks
        wikiURL = config.getString("wikiURL", wikiURL);
        commandsPerHelpPage = config.getInt("commandsPerHelpPage", commandsPerHelpPage);
        globalMultiplier = config.getDouble("globalMultiplier", globalMultiplier);

        try {
            // The local shadows the field. The field is only replaced after parseDateDiff accepts
            // the text, so a missing, empty or malformed value keeps the previous one, "7d" by
            // default.
            String jobChangeCooldown = config.getString("jobChangeCooldown", null);
            if (jobChangeCooldown != null && !jobChangeCooldown.isEmpty()) {
                // Called only to validate the format; its result is discarded.
                DateUtil.parseDateDiff(jobChangeCooldown, true);
                this.jobChangeCooldown = jobChangeCooldown;
            }
        } catch (IllegalArgumentException e) {
            ConsoleUtil.log("Invalid config setting 'jobChangeCooldown': Wrong format " +
                    "(expected: 1y 2mo 7d 6h 30m 15s");
        }

        ConfigurationSection expSection = config.getConfigurationSection("experience");
        // Without an "experience" section all curve settings keep their current values.
        if (expSection != null) {
            levelScaling = expSection.getInt("levelScaling", levelScaling);
            plateauStart = expSection.getInt("plateauStart", plateauStart);
            plateauEnd = expSection.getInt("plateauEnd", plateauEnd);
            base1 = expSection.getDouble("base1", base1);
            base2 = expSection.getDouble("base2", base2);
            base3 = expSection.getDouble("base3", base3);
            exponent1 = expSection.getDouble("exponent1", exponent1);
            exponent2 = expSection.getDouble("exponent2", exponent2);
            exponent3 = expSection.getDouble("exponent3", exponent3);
        }
    }

    public void serialize() {
        config.set("language", language);
        // Divides back to minutes, so 18000 ticks is written as 15.
        config.set("autoSaveInterval", autoSaveInterval / MINUTE);
        config.set("wikiURL", wikiURL);
        config.set("commandsPerHelpPage", commandsPerHelpPage);
        config.set("globalMultiplier", globalMultiplier);
        config.set("jobChangeCooldown", jobChangeCooldown);

        config.set("experience.levelScaling", levelScaling);
        config.set("experience.plateauStart", plateauStart);
        config.set("experience.plateauEnd", plateauEnd);
        config.set("experience.base1", base1);
        config.set("experience.base2", base2);
        config.set("experience.base3", base3);
        config.set("experience.exponent1", exponent1);
        config.set("experience.exponent2", exponent2);
        config.set("experience.exponent3", exponent3);

        save();
    }

    public String getLanguage() {
        return language;
    }

    public long getAutoSaveInterval() {
        return autoSaveInterval;
    }

    public String getWikiURL() {
        return wikiURL;
    }

    public int getCommandsPerHelpPage() {
        return commandsPerHelpPage;
    }

    public double getGlobalMultiplier() {
        return globalMultiplier;
    }

    /**
     * Changes only the in-memory value; it reaches the file only when serialize runs.
     */
    public void setGlobalMultiplier(double globalMultiplier) {
        this.globalMultiplier = globalMultiplier;
    }

    public String getJobChangeCooldownString() {
        return jobChangeCooldown;
    }

    public long getJobChangeTimeDiff(boolean future) {
        // Parses the stored text on every call and passes future through to DateUtil unchanged.
        return DateUtil.parseDateDiff(jobChangeCooldown, future);
    }

    public long getJobChangeCooldown() {
        // Subtracts the current time in milliseconds from the future result, giving the cooldown
        // as a length rather than a point in time.
        return getJobChangeTimeDiff(true) - System.currentTimeMillis();
    }

    public int getLevelScaling() {
        return levelScaling;
    }

    public int getPlateauStart() {
        return plateauStart;
    }

    public int getPlateauEnd() {
        return plateauEnd;
    }

    public double getBase1() {
        return base1;
    }

    public double getBase2() {
        return base2;
    }

    public double getBase3() {
        return base3;
    }

    public double getExponent1() {
        return exponent1;
    }

    public double getExponent2() {
        return exponent2;
    }

    public double getExponent3() {
        return exponent3;
    }
}
