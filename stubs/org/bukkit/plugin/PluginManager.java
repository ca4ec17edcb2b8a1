// Stand-in of the Bukkit API (stubs/).
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    final Map<String, Plugin> plugins = new HashMap<>();
    final List<Listener> listeners = new ArrayList<>();
    final List<Method> handlers = new ArrayList<>();

    public Plugin getPlugin(String name) { return plugins.get(name); }

    public void enablePlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
        plugin.onEnable();
    }

    /**
     * The plugin argument is unused, and handlers run in registration order with no priorities,
     * unlike Bukkit.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public handlers are found, while Bukkit also finds declared non-public ones.
        for (Method method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class)) {
                listeners.add(listener);
                handlers.add(method);
            }
    }

    /** Hands the event to every handler whose parameter type it fits; a handler's exception is printed. */
    public void callEvent(Event event) {
        for (int i = 0; i < handlers.size(); i++)
            if (handlers.get(i).getParameterTypes()[0].isInstance(event))
                try {
                    handlers.get(i).invoke(listeners.get(i), event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    (e.getCause() != null ? e.getCause() : e).printStackTrace();
                }
    }
}
