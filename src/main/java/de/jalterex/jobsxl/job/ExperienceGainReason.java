package de.jalterex.jobsxl.job;

/**
 * Represents the reason for gaining {@link Job} experience.
 */
public enum ExperienceGainReason {

    /**
     * A command triggered this change.
     */
    COMMAND,
    /**
     * The action of executing a crafting recipe triggered this change.
     */
    CRAFTING,
    /**
     * An external dungeon event triggered this change.
     */
    DUNGEON,
    /**
     * The gaining of experience was caused by an item.
     */
    ITEM,
    /**
     * The gaining of experience was caused by a mob.
     */
    MOB,
    /**
     * An external quest event triggered this change.
     */
    QUEST,
    /**
     * The origin of the gaining of experience can't be defined or was generally not set.
     */
    UNKNOWN
}
