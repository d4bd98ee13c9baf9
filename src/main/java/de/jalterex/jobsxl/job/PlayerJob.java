package de.jalterex.jobsxl.job;

import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.data.JobContainer;
import de.jalterex.jobsxl.job.level.JobLevelNotFoundException;
import de.jalterex.jobsxl.user.User;
import de.jalterex.jobsxl.user.event.UserGainJobExperienceEvent;
import de.jalterex.jobsxl.user.event.UserJobLevelChangeEvent;
import de.jalterex.jobsxl.util.BroadcastUtil;
import de.jalterex.jobsxl.util.ConsoleUtil;
import de.jalterex.jobsxl.util.JDebugLevel;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Sound;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents a player specific instance of a {@link Job}.<br>
 * Every instance has a specific level and a specific experience.
 */
public class PlayerJob extends Job implements ConfigurationSerializable {

    /**
     * level starts at 1. exp is the progress toward level + 1 and is reset to 0 on every level
     * change.
     */
    private int level;
    private int exp;

    /**
     * Constructs a new instance with the given job attributes, level and experience.
     *
     * @param job   the job to use as a base
     * @param level the current level of this player specific job instance
     * @param exp   the current experience of this player specific job instance
     */
    public PlayerJob(Job job, int level, int exp) {
        super(job);
        this.level = level;
        this.exp = exp;
    }

    /**
     * Constructs a new instance with the given job attributes and level and no experience.
     *
     * @param job   the job to use as a base
     * @param level the current level of this player specific job instance
     */
    public PlayerJob(@NotNull Job job, int level) {
        this(job, level, 0);
    }

    /**
     * Constructs a new instance with the given job attributes at level one and no experience.
     *
     * @param job the job to use as a base
     */
    public PlayerJob(@NotNull Job job) {
        this(job, 1);
    }

    /**
     * Sets the level of this player specific job instance to the given level.<br>
     * This will also update the player unlocked job recipes.<br>
     * Triggers a {@link UserJobLevelChangeEvent}.
     *
     * @param user     the user to change the level for
     * @param newLevel the new level
     * @param reason   a reason for the change in level
     * @return {@code true} if the level was changed successfully,
     * {@code false} if the new level is below one or above the maximum level
     */
    public boolean setLevel(User user, int newLevel, LevelChangeReason reason) {
        // The valid range is 1 to maxLevel inclusive. Outside it nothing changes and no event
        // fires. Setting the current level again still fires the event and clears exp.
        if (newLevel < 1 | newLevel > maxLevel) {
            return false;
        }

        // Fired before the fields change, so listeners calling getLevel see the old level.
        new UserJobLevelChangeEvent(user, newLevel, reason).callEvent();

        int oldLevel = this.level;
        this.level = newLevel;
        this.exp = 0;

        user.updateUnlockedRecipes();

        ConsoleUtil.debug(JDebugLevel.LEVEL, "The user '" + user.getLastName() + "' changed level from " +
                oldLevel + " to " + newLevel + " through '" + reason.name() + "'");

        // Reaching the maximum broadcasts to everyone instead of sending the personal message.
        if (isMaxLevel()) {
            BroadcastUtil.broadcast(JTranslation.INFO_PLAYER_REACHED_MAX_LEVEL.message(user.getLastName()));
        } else {
            user.sendMessage(JTranslation.INFO_LEVEL_WAS_SET, true, String.valueOf(level));
        }
        return true;
    }

    /**
     * Increases the level of this player specific job instance by one level.
     * <u>It is recommended to use this method over
     * {@link #setLevel(User, int, LevelChangeReason)}.</u>
     * This will also update the player unlocked job recipes.
     * This will also send a broadcast if the player has
     * reached the maximum level or send a default message otherwise
     * and play the level up sound.<br>
     * Triggers a {@link UserJobLevelChangeEvent}.
     *
     * @param user   the user to change the level for
     * @param reason a reason for the level up
     * @return {@code true} if the player level up was successful, {@code false} otherwise
     */
    public boolean levelUp(User user, LevelChangeReason reason) {
        // At the maximum level this returns false without firing an event or changing anything.
        if (isMaxLevel()) {
            return false;
        }

        int newLevel = this.level + 1;

        // Fired before the level changes, as in setLevel.
        new UserJobLevelChangeEvent(user, newLevel, reason).callEvent();

        this.level = newLevel;
        this.exp = 0;

        user.updateUnlockedRecipes();

        ConsoleUtil.debug(JDebugLevel.LEVEL, "The user '" + user.getLastName() + "' leveled up from " +
                (this.level - 1) + " to " + this.level + " through '" + reason.name() + "'");

        if (isMaxLevel()) {
            BroadcastUtil.broadcast(JTranslation.INFO_PLAYER_REACHED_MAX_LEVEL.message(user.getLastName()));
        } else {
            user.sendMessage(JTranslation.INFO_LEVELED_UP, true, String.valueOf(level));
        }

        user.playSound(Sound.ENTITY_PLAYER_LEVELUP, 0.8F, 2.0F);
        return true;
    }

    /**
     * Adds the given experience to this player specific job instance.
     * This will send a message to the player
     * indicating the amount of experience received.
     * This will also play the gain experience sound.
     * <u>It is recommended to use this method over
     * setting {@link #exp}.</u><br>
     * Triggers a {@link UserGainJobExperienceEvent}.
     *
     * @param user   the user to gain the experience for
     * @param exp    the experience to add to this player specific job instance
     * @param reason a reason for gaining the experience
     * @return {@code true} if there was experience added successfully,
     * {@code false} if the level has reached the maximum
     * or a {@link de.jalterex.jobsxl.job.level.JobLevelNotFoundException}
     * was thrown while trying to add the experience
     */
    public boolean addExp(User user, int exp, ExperienceGainReason reason) {
        // At the maximum level nothing is sent, played or fired, and false is returned.
        if (isMaxLevel()) {
            return false;
        }

        new UserGainJobExperienceEvent(user, exp, reason).callEvent();

        ConsoleUtil.debug(JDebugLevel.EXPERIENCE, "The user '" + user.getLastName() + "' gained " + exp +
                " experience through '" + reason.name() + "'");

        // The message, event and sound happen before the level math, so they still occur if a
        // level lookup then throws and false is returned.
        user.sendMessage(JTranslation.INFO_GAINED_EXPERIENCE, true, String.valueOf(exp));
        user.playSound(Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 0.8F, 2.0F);
        try {
            // Example: at level 2 with exp 30, levelMap {3=100, 4=150} and 250 added, newExp is
            // 280. It becomes 180 at level 3, then 30 at level 4.
            int maximumExp = getMaximumExp();
            int newExp = this.exp + exp;
            // Each pass spends one level's requirement and carries the remainder. levelUp clears
            // this.exp, but the remainder is held in newExp and written back after the loop.
            while (newExp >= maximumExp) {
                newExp -= maximumExp;
                levelUp(user, LevelChangeReason.ENOUGH_EXPERIENCE);
                if (isMaxLevel()) {
                    // Any experience beyond the final level is discarded.
                    newExp = 0;
                    break;
                }
                maximumExp = getMaximumExp();
            }
            this.exp = newExp;
            return true;
        } catch (JobLevelNotFoundException e) {
            // If a lookup throws after some level-ups, those levels remain and exp stays at the 0
            // that levelUp set.
            return false;
        }
    }

    /**
     * Checks if this player specific instance of this job has reached the maximum level.
     *
     * @return true, if this player specific instance of this job has reached the maximum level, false otherwise
     */
    public boolean isMaxLevel() {
        // Uses ==, so a level above maxLevel, which the constructors and deserialize accept, never
        // counts as maximum.
        return this.level == maxLevel;
    }

    public int getLevel() {
        return level;
    }

    public int getMissingLevels() {
        return maxLevel - level;
    }

    public int getExp() {
        return exp;
    }

    public int getRequiredExp() throws JobLevelNotFoundException {
        return getMaximumExp() - exp;
    }

    /**
     * Returns the maximum amount of experience to level up a job from its current level.
     *
     * @return the max amount of exp at the next level
     * @throws JobLevelNotFoundException if the required max exp can't be found for the job level
     */
    public int getMaximumExp() throws JobLevelNotFoundException {
        // levelMap is keyed by target level: the entry for level + 1 is the exp needed to leave
        // the current level. At level 3 with {4=200}, this returns 200.
        int lvl = this.level + 1;
        Integer required = levelMap.get(lvl);
        if (required == null) {
            throw new JobLevelNotFoundException("Couldn't find an amount of experience for level '" + lvl +
                    "' maximum job level: " + maxLevel);
        }
        return required;
    }

    @Override
    public @NotNull Map<String, Object> serialize() {
        Map<String, Object> serialized = new HashMap<>();
        // Only the job name, level and exp are written. The other job attributes come from the
        // registered job when the data is loaded.
        serialized.put("job", super.name);
        serialized.put("level", this.level);
        serialized.put("exp", this.exp);
        return serialized;
    }

    /**
     * Deserializes a player specific job from the given map.
     *
     * @param serialized the map values to get the {@link PlayerJob} attributes from
     * @return the deserialized player job or null, if the map was invalid
     */
    @Nullable
    public static PlayerJob deserialize(Map<String, Object> serialized) {
        try {
            if (serialized.isEmpty()) {
                throw new IllegalArgumentException("No map values found");
            }

            // Resolves the currently registered job, so later changes to its definition apply to
            // saved player jobs.
            Job job = JobContainer.getByName((String) serialized.get("job"));

            if (job == null) {
                throw new IllegalArgumentException("Job is non-existing");
            }

            // A missing or non-integer level or exp throws here; the catch below logs it and null
            // is returned. The values are not checked against 1 to maxLevel.
            int level = (int) serialized.get("level");
            int exp = (int) serialized.get("exp");
            return new PlayerJob(job, level, exp);
        } catch (Exception e) {
            ConsoleUtil.log("Couldn't deserialize player job | " + e.getMessage());
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        // super.equals also requires the base job fields, including the level map, to match.
        return super.equals(obj)
                && obj instanceof PlayerJob job
                && this.level == job.level
                && this.exp == job.exp;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), level, exp);
    }
}
