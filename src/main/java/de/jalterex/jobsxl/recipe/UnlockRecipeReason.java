/*
 * Enumerates reasons for a recipe unlock; the constants carry no behaviour.
 */
package de.jalterex.jobsxl.recipe;

@SuppressWarnings("unused")
public enum UnlockRecipeReason {

    COMMAND,
    LEVEL_UP,
    ITEM,
    OUTDATED_LIST,
    UNKNOWN;
}
