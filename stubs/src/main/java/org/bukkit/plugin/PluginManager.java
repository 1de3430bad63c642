// Stands in for Bukkit's plug-in manager: plug-ins by name, listeners and their event handlers.
package org.bukkit.plugin;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
public class PluginManager {
  public final Map<String, JavaPlugin> plugins = new HashMap<>();
  final List<Listener> listeners = new ArrayList<>();
  public JavaPlugin getPlugin(String name) {
    return plugins.get(name);
  }
  public void registerEvents(Listener listener, JavaPlugin plugin) {
    listeners.add(listener);
  }
  public void callEvent(Object event) throws ReflectiveOperationException {
    for (Listener listener : listeners) {
      // A failing handler throws to the caller, while Bukkit logs the error and goes on.
      for (Method m : listener.getClass().getMethods()) if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(listener, event);
    }
  }
}
