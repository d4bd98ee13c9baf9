package de.jalterex.jobsxl.util.bedrock.config;

import de.jalterex.jobsxl.util.bedrock.misc.FileUtil;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Loads the messages of one language from {@code <data folder>/<folder>/<language>.yml}.
 */
public class MessageHandler {

    private final JavaPlugin plugin;
    private final String folder;
    private YamlConfiguration messages = new YamlConfiguration();

    public MessageHandler(JavaPlugin plugin, String folder) {
        this.plugin = plugin;
        this.folder = folder;
    }

    /**
     * Loads the language file, copied out of the jar when it is missing.
     *
     * @param language the file name without .yml
     */
    public void setDefaultLanguage(String language) {
        String path = folder + "/" + language + ".yml";
        messages = YamlConfiguration.loadConfiguration(FileUtil.initFile(plugin, new File(plugin.getDataFolder(), path), path));
    }

    /**
     * @param message the message
     * @param args    the values for the placeholders &v1 ... &vN; unfilled ones are removed
     * @return the loaded message or its path if it is missing
     */
    public String getMessage(Message message, String... args) {
        String msg = messages.getString(message.getPath(), message.getPath());
        for (int i = args.length; i > 0; i--) {
            msg = msg.replace("&v" + i, args[i - 1]);
        }
        return msg.replaceAll("&v\\d+", "");
    }
}
