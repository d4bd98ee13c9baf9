// Stand-in for the Paper server API: the classes registered for YAML serialization.
package org.bukkit.configuration.serialization;

import java.util.HashSet;
import java.util.Set;

public class ConfigurationSerialization {

    private static final Set<Class<? extends ConfigurationSerializable>> CLASSES = new HashSet<>();

    // Only records the class; it is not initialised.
    public static void registerClass(Class<? extends ConfigurationSerializable> clazz) {
        CLASSES.add(clazz);
    }
}
