/*
 * Main plugin class that wires the job system together on a Bukkit server. onLoad registers the
 * YAML-serializable types, and onEnable stores the static instance and runs loadCore. loadCore
 * builds folders, files, configs, containers, users, commands, listeners and the autosave task in
 * a fixed order, because later steps read objects made by earlier ones. The ItemsXL and Aergia
 * hooks only take effect when those plugins are enabled. onDisable saves users and debug levels,
 * drops listeners and tasks, and closes the debug log writer.
 */
package de.jalterex.jobsxl;

import de.erethon.aergia.placeholder.ChatPlaceholders;
import de.erethon.aergia.placeholder.HoverEventBuilder;
import de.erethon.aergia.placeholder.HoverInfo;
import de.erethon.caliburn.CaliburnAPI;
import de.erethon.itemsxl.ItemsXL;
import de.jalterex.jobsxl.command.logic.JCommandCache;
import de.jalterex.jobsxl.data.CraftingMenuHolderContainer;
import de.jalterex.jobsxl.data.CraftingMenuLayoutContainer;
import de.jalterex.jobsxl.data.JConfig;
import de.jalterex.jobsxl.data.JDebugConfig;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.data.JobContainer;
import de.jalterex.jobsxl.data.JobItemsContainer;
import de.jalterex.jobsxl.data.JobRecipeManager;
import de.jalterex.jobsxl.integration.AergiaUIListener;
import de.jalterex.jobsxl.item.JobItem;
import de.jalterex.jobsxl.item.JobItemBlueprint;
import de.jalterex.jobsxl.item.data.ItemData;
import de.jalterex.jobsxl.item.data.ItemSpecificData;
import de.jalterex.jobsxl.job.Job;
import de.jalterex.jobsxl.job.PlayerJob;
import de.jalterex.jobsxl.job.level.ExperienceCalculator;
import de.jalterex.jobsxl.job.level.JobLevelCalculator;
import de.jalterex.jobsxl.menu.crafting.CraftingMenuHolder;
import de.jalterex.jobsxl.menu.crafting.CraftingMenuHolderListener;
import de.jalterex.jobsxl.menu.crafting.CraftingMenuLayout;
import de.jalterex.jobsxl.recipe.JobRecipeSerialization;
import de.jalterex.jobsxl.user.JUserCache;
import de.jalterex.jobsxl.user.User;
import de.jalterex.jobsxl.util.ConsoleUtil;
import de.jalterex.jobsxl.util.bedrock.chat.MessageUtil;
import de.jalterex.jobsxl.util.bedrock.compatibility.Internals;
import de.jalterex.jobsxl.util.bedrock.misc.FileUtil;
import de.jalterex.jobsxl.util.bedrock.player.PlayerUtil;
import de.jalterex.jobsxl.util.bedrock.plugin.EPlugin;
import de.jalterex.jobsxl.util.bedrock.plugin.EPluginSettings;
import de.jalterex.jobsxl.util.vignette.api.VignetteAPI;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.bukkit.event.HandlerList;
import org.bukkit.scheduler.BukkitRunnable;

public final class JobsXL extends EPlugin {

    /**
     * Set at the start of onEnable, so inst() and key() return null or fail if called before that,
     * for example during onLoad.
     */
    private static JobsXL instance;
    /**
     * Static folder handles that initFolders fills in; getFile and anything else using them must
     * run after initFolders.
     */
    public static File USERS, ITEMS, CRAFTING, RECIPES;

    private File debugFile, debugConfigFile, jobConfigFile, jobsFile, layoutsFile, menusFile;

    private JDebugConfig jDebugConfig;
    private JConfig jConfig;

    private JobContainer jobContainer;
    private JobItemsContainer jobItemsContainer;

    private CraftingMenuLayoutContainer craftingMenuLayoutContainer;
    private CraftingMenuHolderContainer craftingMenuHolderContainer;

    private CaliburnAPI caliburnAPI;

    private JUserCache userCache;
    private JCommandCache commandCache;

    private JobLevelCalculator jobLevelCalculator;
    private ExperienceCalculator experienceCalculator;

    private JobRecipeSerialization jobRecipeSerialization;
    private JobRecipeManager jobRecipeManager;

    /**
     * Debug log writer that debugToFile opens lazily on first use and onDisable closes.
     */
    private PrintWriter out;

    public JobsXL() {
        settings = EPluginSettings.builder()
                .internals(Internals.v1_18_R2.andHigher())
                .permissions(true)
                .build();
    }

    @Override
    public void onLoad() {
        // Registration happens in onLoad so Bukkit's ConfigurationSerialization can rebuild these
        // types from YAML by the time the containers parse their files in onEnable.
        ConfigurationSerialization.registerClass(Job.class);
        ConfigurationSerialization.registerClass(PlayerJob.class);
        ConfigurationSerialization.registerClass(ItemData.class);
        ConfigurationSerialization.registerClass(ItemSpecificData.class);
        ConfigurationSerialization.registerClass(JobItemBlueprint.class);
        ConfigurationSerialization.registerClass(JobItem.class);
        ConfigurationSerialization.registerClass(CraftingMenuLayout.class);
        ConfigurationSerialization.registerClass(CraftingMenuHolder.class);
    }

    @Override
    public void onEnable() {
        super.onEnable();
        // Assigned before loadCore so that anything loadCore triggers can already reach the plugin
        // through inst() or key().
        JobsXL.instance = this;

        VignetteAPI.init(this);
        loadCore();
        registerAergiaIntegrations();
    }

    @Override
    public void onDisable() {
        // Data is saved first, while the user cache is still intact, and only then are listeners
        // and scheduled tasks removed.
        saveData();
        HandlerList.unregisterAll(this);
        getServer().getScheduler().cancelTasks(this);

        // Written before the writer is closed below, so it is the last line in debug.txt.
        debugToFile("Disabled!");
        if (out != null) {
            out.close();
            out = null;
        }
    }

    /**
     * Load the core plugin functionality.
     */
    public void loadCore() {
        // Order matters: folders must exist before initFiles places layouts and menus under
        // CRAFTING, configs must load before loadMessages reads the language, and users must be
        // loaded before commands and listeners can act on them.
        initFolders();
        initFiles();
        loadCaliburnAPI();
        instantiateEarly();
        loadConfigs();
        loadMessages();
        instantiate();

        loadUsers();
        registerCommands();
        registerListener();
        startAutoSave();
    }

    public void initFolders() {
        // mkdir creates only one level, so the data folder has to exist before its subfolders, and
        // CRAFTING before RECIPES nested inside it.
        if (!getDataFolder().exists()) {
            getDataFolder().mkdir();
        }
        USERS = new File(getDataFolder(), "users");
        if (!USERS.exists()) {
            USERS.mkdir();
        }
        ITEMS = new File(getDataFolder(), "items");
        if (!ITEMS.exists()) {
            ITEMS.mkdir();
        }
        CRAFTING = new File(getDataFolder(), "crafting");
        if (!CRAFTING.exists()) {
            CRAFTING.mkdir();
        }
        RECIPES = new File(CRAFTING, "recipes");
        if (!RECIPES.exists()) {
            RECIPES.mkdir();
        }
    }

    public void initFiles() {
        // The debug, config and jobs files are only resolved here, while layouts.yml and menus.yml
        // go through FileUtil.initFile with their bundled resource paths.
        debugFile = new File(getDataFolder(), "debug.txt");
        debugConfigFile = new File(getDataFolder(), "debug.yml");
        jobConfigFile = new File(getDataFolder(), "config.yml");
        jobsFile = new File(getDataFolder(), "jobs.yml");
        layoutsFile = FileUtil.initFile(this, new File(CRAFTING, "layouts.yml"), "crafting/layouts.yml");
        menusFile = FileUtil.initFile(this, new File(CRAFTING, "menus.yml"), "crafting/menus.yml");
    }

    /**
     * Try to get a {@link CaliburnAPI} instance from {@link ItemsXL}.
     */
    public void loadCaliburnAPI() {
        // Without ItemsXL the method returns early, leaving caliburnAPI null, so callers of
        // getCaliburnAPI must expect null.
        if (!Bukkit.getPluginManager().isPluginEnabled("ItemsXL")) {
            return;
        }

        ConsoleUtil.log("Loading CaliburnAPI via ItemsXL...");
        caliburnAPI = ItemsXL.getInstance().getAPI();

        if (caliburnAPI == null) {
            ConsoleUtil.log("Couldn't load CaliburnAPI");
        }
    }

    /**
     * Instantiate "pre-load" classes.
     */
    public void instantiateEarly() {
        // Built before loadConfigs runs, so it already exists when the containers and
        // JobRecipeManager are created.
        jobRecipeSerialization = new JobRecipeSerialization(this);
    }

    public void loadConfigs() {
        jDebugConfig = new JDebugConfig(debugConfigFile);
        jConfig = new JConfig(jobConfigFile);
        // The level calculator takes the freshly loaded JConfig, so it must be built after
        // jConfig.
        jobLevelCalculator = new JobLevelCalculator(jConfig);

        jobContainer = new JobContainer(jobsFile);
        jobItemsContainer = new JobItemsContainer(ITEMS);

        craftingMenuLayoutContainer = new CraftingMenuLayoutContainer(layoutsFile);
        craftingMenuHolderContainer = new CraftingMenuHolderContainer(menusFile);

        jobRecipeManager = new JobRecipeManager(RECIPES);
    }

    public void loadMessages() {
        // The handler is reloaded first, then both handlers take the default language from
        // jConfig, which loadConfigs has set.
        reloadMessageHandler();
        getMessageHandler().setDefaultLanguage(jConfig.getLanguage());
        getBedrockMessageHandler().setDefaultLanguage(jConfig.getLanguage());
    }

    public void instantiate() {
        userCache = new JUserCache(this);
        experienceCalculator = new ExperienceCalculator();
    }

    public void loadUsers() {
        userCache.loadAll();
    }

    public void registerCommands() {
        commandCache = new JCommandCache(this);
        // Handing the cache to the EPlugin base before register lets the base work with the same
        // instance that getCommandCache returns.
        setCommandCache(commandCache);
        commandCache.register(this);
    }

    public void registerListener() {
        Bukkit.getPluginManager().registerEvents(new CraftingMenuHolderListener(), this);
    }

    /**
     * Start auto save task.
     * This task will be canceled on {@link #onDisable()}.
     */
    public void startAutoSave() {
        // The interval is in server ticks and is used both as the first delay and as the period,
        // so 6000 means the first save after about five minutes at 20 ticks per second and every
        // five minutes after that.
        long interval = jConfig.getAutoSaveInterval();
        // Zero or a negative interval schedules nothing, so data is then saved only on disable.
        if (interval > 0) {
            new BukkitRunnable() {
                @Override
                public void run() {
                    // Runs asynchronously, so saveData executes off the main server thread.
                    saveData();
                }
            }.runTaskTimerAsynchronously(this, interval, interval);
        } else {
            ConsoleUtil.log("[WARNING] Auto save disabled!");
        }
    }

    /**
     * Save mandatory data.
     */
    public void saveData() {
        // Called both by the autosave task and by onDisable.
        userCache.saveAll();
        jDebugConfig.saveDebugLevels();
    }

    public void registerAergiaIntegrations() {
        registerPlaceHolderInfo();
        registerUIListener();
    }

    public void registerPlaceHolderInfo() {
        if (!Bukkit.getPluginManager().isPluginEnabled("Aergia")) {
            return;
        }

        ConsoleUtil.log("Registering Aergia ChatPlaceholders...");

        // For each hover the sender's User is looked up by UUID, and the first line shows the
        // active job name or the jobless text.
        HoverInfo info = (sender, recipient) -> {
            User user = userCache.getByUniqueId(sender.getUniqueId());
            PlayerJob job = user.getActiveJob();
            Component component = MessageUtil.parse("&6" + JTranslation.GENERAL_JOB + "&8: &7" + (job == null ? JTranslation.GENERAL_JOBLESS : job.getDisplayName()));

            // Without an active job only that single line, followed by a newline, is returned.
            if (job == null) {
                return component.append(Component.newline());
            }

            // With a job, level and experience lines follow, each ending in a newline, for example
            // "Level: 4" and "Experience: 120 xp".
            return component.append(Component.newline())
                    .append(MessageUtil.parse("&e" + JTranslation.GENERAL_LEVEL + "&8: &7" + job.getLevel()))
                    .append(Component.newline())
                    .append(MessageUtil.parse("&e" + JTranslation.GENERAL_EXPERIENCE + "&8: &7" + job.getExp() + " xp"))
                    .append(Component.newline());
        };

        // The same hover info goes onto four player and recipient placeholders, and
        // registerHoverInfo quietly skips any that Aergia does not provide.
        registerHoverInfo("player-display-name", info);
        registerHoverInfo("player-name", info);
        registerHoverInfo("recipient-display-name", info);
        registerHoverInfo("recipient-name", info);
    }

    private void registerHoverInfo(String placeholder, HoverInfo info) {
        var holder = ChatPlaceholders.get(placeholder);
        // A missing placeholder or hover builder ends registration for that name without error.
        if (holder == null) {
            return;
        }

        HoverEventBuilder builder = holder.getHoverEventBuilder();
        if (builder == null) {
            return;
        }

        builder.addHoverInfo(3, info);
    }

    public void registerUIListener() {
        if (!Bukkit.getPluginManager().isPluginEnabled("Aergia")) {
            return;
        }

        ConsoleUtil.log("Registering Aergia UI Listener...");
        Bukkit.getPluginManager().registerEvents(new AergiaUIListener(), this);
    }

    public void debugToFile(String msg) {
        // Nothing is written unless debug mode is on in jDebugConfig.
        if (jDebugConfig.isDebug()) {

            if (out == null) {
                try {
                    // PrintWriter(File) truncates debug.txt, so each run starts a fresh log. If
                    // opening fails the message is dropped and the next call tries again.
                    out = new PrintWriter(debugFile);
                } catch (FileNotFoundException ignored) {
                    return;
                }
            }

            String pattern = "HH:mm:ss";
            // Only the time of day is recorded, so a line looks like "[14:03:27] message".
            String date = new SimpleDateFormat(pattern).format(new Date());

            // Colour codes are stripped first. The writer has no auto-flush, so lines may stay
            // buffered until close in onDisable.
            out.println("[" + date + "] " + MessageUtil.stripColor(msg));
        }
    }

    public JDebugConfig getJDebugConfig() {
        return jDebugConfig;
    }

    public JConfig getJConfig() {
        return jConfig;
    }

    public JobContainer getJobContainer() {
        return jobContainer;
    }

    public JobItemsContainer getJobItemsContainer() {
        return jobItemsContainer;
    }

    public CraftingMenuLayoutContainer getCraftingMenuLayoutContainer() {
        return craftingMenuLayoutContainer;
    }

    public CraftingMenuHolderContainer getCraftingMenuHolderContainer() {
        return craftingMenuHolderContainer;
    }

    public CaliburnAPI getCaliburnAPI() {
        return caliburnAPI;
    }

    public JUserCache getUserCache() {
        return userCache;
    }

    @Override
    public JCommandCache getCommandCache() {
        return commandCache;
    }

    public JobLevelCalculator getJobLevelCalculator() {
        return jobLevelCalculator;
    }

    public ExperienceCalculator getExperienceCalculator() {
        return experienceCalculator;
    }

    public JobRecipeSerialization getJobRecipeSerialization() {
        return jobRecipeSerialization;
    }

    public JobRecipeManager getJobRecipeManager() {
        return jobRecipeManager;
    }

    /**
     * Resolves to users/<uuid>.yml inside the data folder, which needs USERS to be set by
     * initFolders first.
     */
    public static File getFile(UUID uuid) {
        return new File(USERS, uuid.toString() + ".yml");
    }

    public static File getFile(OfflinePlayer player) {
        return getFile(player.getUniqueId());
    }

    /**
     * The name is first turned into a UUID through PlayerUtil, then the file is resolved as for
     * the UUID overload.
     */
    public static File getFile(String name) {
        return getFile(PlayerUtil.getUniqueIdFromName(name));
    }

    /**
     * Keys are namespaced by this plugin, so this needs instance to be set by onEnable.
     */
    public static NamespacedKey key(String key) {
        return new NamespacedKey(JobsXL.instance, key);
    }

    public static JobsXL inst() {
        return instance;
    }
}
