// Stand-in for the Paper server API: one server in a folder, with the host parts the console drives.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.jetbrains.annotations.Nullable;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/**
 * Paper's Server is an interface implemented by the server software; here it is a class that also
 * hosts plugins, players and output.
 */
public class Server {

    private static final List<String> BUILT_IN = List.of("de/erethon/itemsxl/plugin.yml", "de/erethon/aergia/plugin.yml");

    private final File folder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager(this);
    private final BukkitScheduler scheduler = new BukkitScheduler(this);
    private final ConsoleCommandSender console = new ConsoleCommandSender(this);
    private final List<World> worlds = List.of(new World());
    private final Map<String, Player> players = new HashMap<>();
    private final Set<Player> online = new LinkedHashSet<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Set<String> defaultPermissions = new HashSet<>();
    private String loading;
    private int currentTick;

    // Host-only: output goes to out.
    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    // In join order.
    public Collection<? extends Player> getOnlinePlayers() {
        // A snapshot copy, whereas Paper returns an unmodifiable live view.
        return List.copyOf(online);
    }

    public @Nullable Player getPlayer(UUID id) {
        return online.stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    public OfflinePlayer getOfflinePlayer(UUID id) {
        return players.values().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElseGet(() -> new Player(this, null, id));
    }

    // The known player, or a fresh one that has not played before.
    public OfflinePlayer getOfflinePlayer(String name) {
        Player player = getKnownPlayer(name);
        return player != null ? player : new Player(this, name, null);
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public Inventory createInventory(@Nullable InventoryHolder owner, int size, Component title) {
        return new Inventory(owner, size, title);
    }

    // Every online player and the console get it.
    public int broadcast(Component message) {
        online.forEach(p -> p.sendMessage(message));
        console.sendMessage(message);
        return online.size() + 1;
    }

    public int getCurrentTick() {
        return currentTick;
    }

    public List<World> getWorlds() {
        return worlds;
    }

    public File getPluginsFolder() {
        return new File(folder, "plugins");
    }

    public @Nullable PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = words.length == 0 ? null : getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage(Component.text("Unknown command. Type \"/help\" for help."));
            return false;
        }
        // Paper's dispatchCommand throws CommandException for an unhandled exception; this stub
        // catches it, logs it, tells the sender and returns false.
        try {
            return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (Throwable t) {
            error("Unhandled exception executing command '" + commandLine + "' in plugin " + command.getPlugin().getName(), t);
            sender.sendMessage(Component.text("An internal error occurred while attempting to perform this command"));
            return false;
        }
    }

    // Host-only: completions for the last word; a trailing space starts an empty one.
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null || words.length < 2) {
            return List.of();
        }
        List<String> completions = command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return completions == null ? List.of() : completions;
    }

    // Host-only: the plugin whose constructor is running.
    public @Nullable String getLoadingPluginName() {
        return loading;
    }

    // Host-only: reads every plugin.yml, orders by (soft)depend, creates, loads and enables the plugins.
    public void loadPlugins() {
        ClassLoader loader = Server.class.getClassLoader();
        Map<String, Map<?, ?>> found = new LinkedHashMap<>();
        try {
            List<URL> urls = new ArrayList<>();
            for (String path : BUILT_IN) {
                urls.add(loader.getResource(path));
            }
            urls.addAll(Collections.list(loader.getResources("plugin.yml")));
            for (URL url : urls) {
                try (InputStream in = url.openStream()) {
                    Map<?, ?> yml = new Yaml(new SafeConstructor()).load(in);
                    found.putIfAbsent(String.valueOf(yml.get("name")), yml);
                }
            }
        } catch (IOException | RuntimeException e) {
            error("Could not read the plugin descriptions", e);
        }
        List<String> order = new ArrayList<>();
        List<String> rest = new ArrayList<>(found.keySet());
        while (!rest.isEmpty()) {
            // A dependency that no plugin provides counts as met, and a cycle is broken by taking
            // the first remaining name; Paper instead skips a plugin whose hard depend is missing.
            String next = rest.stream().filter(n -> dependencies(found.get(n)).stream()
                    .allMatch(d -> order.contains(d) || !found.containsKey(d))).findFirst().orElse(rest.get(0));
            rest.remove(next);
            order.add(next);
        }
        for (String name : order) {
            load(name, found.get(name), loader);
        }
        for (Plugin plugin : pluginManager.getPlugins()) {
            try {
                ((JavaPlugin) plugin).onLoad();
            } catch (Throwable t) {
                error("Error occurred while loading " + plugin.getName(), t);
            }
        }
        for (Plugin plugin : pluginManager.getPlugins()) {
            pluginManager.enablePlugin(plugin);
        }
    }

    private void load(String name, Map<?, ?> yml, ClassLoader loader) {
        try {
            loading = name;
            Plugin plugin = (Plugin) Class.forName(String.valueOf(yml.get("main")), true, loader).getDeclaredConstructor().newInstance();
            pluginManager.addPlugin(plugin);
            if (yml.get("commands") instanceof Map<?, ?> declared) {
                // Only the labels are registered, whereas Paper also registers each alias and a
                // plugin-prefixed name, so those lookups give null here.
                declared.keySet().forEach(label -> commands.putIfAbsent(String.valueOf(label).toLowerCase(Locale.ROOT),
                        new PluginCommand(plugin)));
            }
            if (yml.get("permissions") instanceof Map<?, ?> declared) {
                declared.forEach((perm, spec) -> {
                    if (spec instanceof Map<?, ?> m && Set.of("true", "not op").contains(String.valueOf(m.get("default")).toLowerCase(Locale.ROOT))) {
                        defaultPermissions.add(String.valueOf(perm));
                    }
                });
            }
        } catch (Throwable t) {
            error("Could not load plugin " + name, t);
        } finally {
            loading = null;
        }
    }

    // The names in depend and softdepend.
    private static List<String> dependencies(Map<?, ?> yml) {
        List<String> list = new ArrayList<>();
        for (Object names : new Object[] {yml.get("depend"), yml.get("softdepend")}) {
            if (names instanceof List<?> l) {
                l.forEach(n -> list.add(String.valueOf(n)));
            }
        }
        return list;
    }

    // Host-only: permissions a player who is not op has.
    public boolean isPermittedByDefault(String permission) {
        return defaultPermissions.contains(permission);
    }

    // Host-only: disables the plugins in reverse order.
    public void disablePlugins() {
        Plugin[] plugins = pluginManager.getPlugins();
        for (int i = plugins.length - 1; i >= 0; i--) {
            pluginManager.disablePlugin(plugins[i]);
        }
    }

    // Host-only: one tick, running the tasks due.
    public void tick() {
        scheduler.mainThreadHeartbeat(++currentTick);
    }

    // Host-only: a player known in this run, online or not.
    public @Nullable Player getKnownPlayer(String name) {
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    // Host-only.
    public Player join(String name, boolean op) {
        Player player = players.computeIfAbsent(name.toLowerCase(Locale.ROOT), k -> new Player(this, name, null));
        if (player.isOnline()) {
            throw new IllegalArgumentException(player.getName() + " is already online");
        }
        player.setOp(op);
        player.setOnline(true);
        online.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        player.setPlayedBefore();
        return player;
    }

    // Host-only.
    public void quit(Player player) {
        player.closeInventory(InventoryCloseEvent.Reason.DISCONNECT);
        pluginManager.callEvent(new PlayerQuitEvent(player));
        online.remove(player);
        player.setOnline(false);
    }

    // Host-only: output as plain text, "[who] " before each line.
    public void print(String who, Component message) {
        out.println("[" + who + "] " + plain(message).replace("\n", "\n[" + who + "] "));
    }

    // Host-only.
    public String plain(Component component) {
        return PlainTextComponentSerializer.plainText().serialize(component);
    }

    // Host-only: a header, then "SLOT MATERIAL xAMOUNT name | lore | lore" for each filled slot.
    public void show(String who, String header, Inventory inventory) {
        out.println("[" + who + "] " + header);
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item == null) {
                continue;
            }
            ItemMeta meta = item.getItemMeta();
            StringBuilder line = new StringBuilder("[" + who + "]   " + slot + " " + item.getType() + " x" + item.getAmount());
            if (meta.displayName() != null) {
                line.append(' ').append(plain(meta.displayName()));
            }
            if (meta.hasLore()) {
                meta.lore().forEach(l -> line.append(" | ").append(plain(l)));
            }
            out.println(line);
        }
    }

    // Host-only: "[console] message: exception" on the output, the stack trace on System.err.
    public void error(String message, Throwable t) {
        out.println("[console] " + message + ": " + t);
        t.printStackTrace(System.err);
    }
}
