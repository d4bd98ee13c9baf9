// Stand-in for the Paper server API: plugins, their @EventHandler methods and event dispatch.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.Nullable;

public class PluginManager {

    private record Handler(Listener listener, Method method, Class<?> type, Plugin plugin) {
    }

    private final Server server;
    private final List<Plugin> plugins = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();

    // Host-only.
    public PluginManager(Server server) {
        this.server = server;
    }

    // A handler gets every event assignable to its parameter type.
    public void registerEvents(Listener listener, Plugin plugin) {
        // No enabled check in this stub; Paper throws IllegalPluginAccessException when a disabled
        // plugin registers listeners.
        Set<Method> methods = new LinkedHashSet<>(List.of(listener.getClass().getMethods()));
        methods.addAll(List.of(listener.getClass().getDeclaredMethods()));
        for (Method method : methods) {
            Class<?>[] types = method.getParameterTypes();
            if (method.isAnnotationPresent(EventHandler.class) && !method.isBridge() && types.length == 1
                    && Event.class.isAssignableFrom(types[0])) {
                method.setAccessible(true);
                handlers.add(new Handler(listener, method, types[0], plugin));
            }
        }
    }

    // Host-only: what HandlerList.unregisterAll(plugin) does.
    public void unregisterEvents(Plugin plugin) {
        handlers.removeIf(h -> h.plugin == plugin);
    }

    // Handlers run in registration order; their exceptions are printed, not thrown.
    public void callEvent(Event event) {
        // EventHandler priority and ignoreCancelled are ignored in this stub; Paper runs handlers
        // from LOWEST to MONITOR and skips cancelled events for handlers with ignoreCancelled.
        for (Handler h : List.copyOf(handlers)) {
            if (!h.type.isInstance(event) || !h.plugin.isEnabled()) {
                continue;
            }
            try {
                h.method.invoke(h.listener, event);
            } catch (InvocationTargetException e) {
                server.error("Could not pass event " + event.getClass().getSimpleName() + " to " + h.plugin.getName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public @Nullable Plugin getPlugin(String name) {
        return plugins.stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null);
    }

    public Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[0]);
    }

    public boolean isPluginEnabled(String name) {
        Plugin plugin = getPlugin(name);
        return plugin != null && plugin.isEnabled();
    }

    // Host-only: the server adds each plugin it loads.
    public void addPlugin(Plugin plugin) {
        plugins.add(plugin);
    }

    // An exception in onEnable disables the plugin again.
    public void enablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            return;
        }
        try {
            ((JavaPlugin) plugin).setEnabled(true);
        } catch (Throwable t) {
            server.error("Error occurred while enabling " + plugin.getName(), t);
            disablePlugin(plugin);
        }
    }

    // onDisable, then its listeners and tasks go.
    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) {
            return;
        }
        try {
            ((JavaPlugin) plugin).setEnabled(false);
        } catch (Throwable t) {
            server.error("Error occurred while disabling " + plugin.getName(), t);
        }
        unregisterEvents(plugin);
        server.getScheduler().cancelTasks(plugin);
    }
}
