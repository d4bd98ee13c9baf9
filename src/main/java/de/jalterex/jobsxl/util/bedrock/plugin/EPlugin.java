package de.jalterex.jobsxl.util.bedrock.plugin;

import de.jalterex.jobsxl.util.bedrock.command.CommandCache;
import de.jalterex.jobsxl.util.bedrock.config.MessageHandler;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * A plugin with settings, language files and a command cache; the message handlers are created when first asked.
 */
public class EPlugin extends JavaPlugin {

    private static final String LANGUAGES = "languages";

    protected EPluginSettings settings;

    private MessageHandler messageHandler;
    private MessageHandler bedrockMessageHandler;
    private CommandCache commandCache;

    /**
     * Creates a new message handler for the language files in {@code <data folder>/languages}.
     */
    public void reloadMessageHandler() {
        messageHandler = new MessageHandler(this, LANGUAGES);
    }

    public MessageHandler getMessageHandler() {
        if (messageHandler == null) {
            reloadMessageHandler();
        }
        return messageHandler;
    }

    public MessageHandler getBedrockMessageHandler() {
        if (bedrockMessageHandler == null) {
            bedrockMessageHandler = new MessageHandler(this, LANGUAGES);
        }
        return bedrockMessageHandler;
    }

    public CommandCache getCommandCache() {
        return commandCache;
    }

    public void setCommandCache(CommandCache commandCache) {
        this.commandCache = commandCache;
    }
}
