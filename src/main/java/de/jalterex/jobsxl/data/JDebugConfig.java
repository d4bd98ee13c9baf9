/*
 * Keeps the global debug switch and each JDebugLevel's enabled flag in a YAML file. initialize
 * registers defaults from the current enum state. load copies stored flags back into the enum
 * constants, and saveDebugLevels writes the enum state out.
 */
package de.jalterex.jobsxl.data;

import de.jalterex.jobsxl.util.EConfiguration;
import de.jalterex.jobsxl.util.JDebugLevel;
import de.jalterex.jobsxl.util.Util;

import java.io.File;

public class JDebugConfig extends EConfiguration {

    public static final int CONFIG_VERSION = 1;

    private boolean debug = false;

    public JDebugConfig(File file) {
        super(file, CONFIG_VERSION);

        initialize();
        load();
    }

    @Override
    public void initialize() {
        init("debug", debug);

        for (JDebugLevel level : JDebugLevel.values()) {
            // One key per level, named by Util.convertEnumNameToConfigKey, with the level's
            // current flag as its default.
            init(Util.convertEnumNameToConfigKey(level), level.isEnabled());
        }

        // Ends with reloadConfig instead of save, unlike the main config.
        reloadConfig();
    }

    @Override
    public void load() {
        debug = config.getBoolean("debug", debug);

        for (JDebugLevel level : JDebugLevel.values()) {
            // Sets state on the shared enum constants, so the change is seen everywhere
            // JDebugLevel is used.
            level.setEnabled(config.getBoolean(Util.convertEnumNameToConfigKey(level), level.isEnabled()));
        }
    }

    public void saveDebugLevels() {
        for (JDebugLevel level : JDebugLevel.values())
            config.set(Util.convertEnumNameToConfigKey(level), level.isEnabled());

        save();
    }

    public boolean isDebug() {
        return debug;
    }
}
