/*
 * Lists the debug categories. Each one holds a translated name and description for menu display,
 * plus an on/off switch. ERROR is the only one that starts enabled; the others start off until
 * setEnabled turns them on.
 */
package de.jalterex.jobsxl.util;

import de.jalterex.jobsxl.data.JTranslation;

import net.kyori.adventure.text.Component;

public enum JDebugLevel {

    INFO(JTranslation.DEBUG_INFO_NAME, JTranslation.DEBUG_INFO_INFO, false),
    JOB_CHANGE(JTranslation.DEBUG_JOB_CHANGE_NAME, JTranslation.DEBUG_JOB_CHANGE_INFO, false),
    RECIPE(JTranslation.DEBUG_RECIPE_NAME, JTranslation.DEBUG_RECIPE_INFO, false),
    MATH(JTranslation.DEBUG_MATH_NAME, JTranslation.DEBUG_MATH_INFO, false),
    LEVEL(JTranslation.DEBUG_LEVEL_UP_NAME, JTranslation.DEBUG_LEVEL_UP_INFO, false),
    EXPERIENCE(JTranslation.DEBUG_EXPERIENCE_GAIN_NAME, JTranslation.DEBUG_EXPERIENCE_GAIN_INFO, false),
    ERROR(JTranslation.DEBUG_ERROR_NAME, JTranslation.DEBUG_ERROR_INFO, true);

    private final JTranslation name;
    private final JTranslation info;
    /**
     * Not final: setEnabled changes it at runtime. Because each enum constant is a single shared
     * instance, the change is seen everywhere the level is checked.
     */
    private boolean enabled;

    JDebugLevel(JTranslation name, JTranslation info, boolean enabled) {
        this.name = name;
        this.info = info;
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Component getDisplay() {
        return name.nonItalic();
    }

    /**
     * The description translation is turned into an array of lore lines, one Component per line.
     */
    public Component[] getLore() {
        return info.asLore();
    }
}
