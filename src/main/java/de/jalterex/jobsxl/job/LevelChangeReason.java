package de.jalterex.jobsxl.job;

/**
 * Represents the reason for changing a {@link PlayerJob job} level.
 */
public enum LevelChangeReason {

    /**
     * A command triggered this change.
     */
    COMMAND,
    /**
     * A player had just gained enough experience to level up a job automatically.
     */
    ENOUGH_EXPERIENCE,
    /**
     * The change in level was caused by an item.
     */
    ITEM,
    /**
     * The origin of the change in level can't be defined or was generally not set.
     */
    UNKNOWN
}
