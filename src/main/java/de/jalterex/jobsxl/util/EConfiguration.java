package de.jalterex.jobsxl.util;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A YAML file; subclasses read it in {@link #load()} and may write defaults in {@link #initialize()}.
 */
public abstract class EConfiguration {

    protected File file;
    protected FileConfiguration config;

    public EConfiguration(File file, int configVersion) {
        this.file = file;
        this.config = YamlConfiguration.loadConfiguration(file);
        init("configVersion", configVersion);
    }

    public void initialize() {
    }

    public abstract void load();

    /**
     * Sets the value unless the path already holds one.
     */
    protected void init(String path, Object value) {
        if (!config.contains(path)) {
            config.set(path, value);
        }
    }

    public void save() {
        try {
            config.save(file);
        } catch (IOException e) {
            ConsoleUtil.log(file, "Couldn't save: " + e.getMessage());
        }
    }

    /**
     * Saves the pending values, then reads the file again.
     */
    public void reloadConfig() {
        save();
        config = YamlConfiguration.loadConfiguration(file);
    }
}
