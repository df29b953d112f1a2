// Stand-in for Bukkit's PluginManager: calls the @EventHandler methods that take an event.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final Map<JavaPlugin, List<Listener>> listeners = new LinkedHashMap<JavaPlugin, List<Listener>>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.computeIfAbsent(plugin, p -> new ArrayList<Listener>()).add(listener);
	}

	public void drop(JavaPlugin plugin) {
		listeners.remove(plugin);
	}

	public void callEvent(Object event) {
		for (List<Listener> list : listeners.values()) {
			for (Listener listener : list) {
				for (Method method : listener.getClass().getMethods()) {
					Class<?>[] types = method.getParameterTypes();
					// Handlers run in registration order here, without Bukkit's priorities or
					// ignoreCancelled, and getMethods finds only public ones.
					if (method.isAnnotationPresent(EventHandler.class) && types.length == 1 && types[0].isInstance(event)) {
						try {
							method.invoke(listener, event);
						} catch (ReflectiveOperationException e) {
							throw new IllegalStateException(e);
						}
					}
				}
			}
		}
	}
}
