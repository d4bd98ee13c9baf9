package de.jalterex.jobsxl.util.bedrock.compatibility;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * The server versions the plugin knows, oldest first.
 */
public enum Internals {

    v1_18_R2;

    /**
     * @return this version and every newer one
     */
    public Set<Internals> andHigher() {
        return EnumSet.copyOf(Arrays.asList(values()).subList(ordinal(), values().length));
    }
}
