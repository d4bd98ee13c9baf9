/*
 * Holds the settings a plugin is built with, made through the nested builder: call builder(), set
 * internals and permissions in any order, then call build().
 */
package de.jalterex.jobsxl.util.bedrock.plugin;

import de.jalterex.jobsxl.util.bedrock.compatibility.Internals;

import java.util.Set;

/**
 * The settings a plugin is built with.
 */
public class EPluginSettings {

    private final Set<Internals> internals;
    private final boolean permissions;

    private EPluginSettings(Set<Internals> internals, boolean permissions) {
        this.internals = internals;
        this.permissions = permissions;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Defaults used when a setter is never called: an empty internals set and permissions off;
         * the set passed to internals is stored as given, even null.
         */
        private Set<Internals> internals = Set.of();
        private boolean permissions;

        public Builder internals(Set<Internals> internals) {
            this.internals = internals;
            return this;
        }

        public Builder permissions(boolean permissions) {
            this.permissions = permissions;
            return this;
        }

        public EPluginSettings build() {
            return new EPluginSettings(internals, permissions);
        }
    }
}
