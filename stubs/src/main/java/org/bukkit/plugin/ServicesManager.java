// Stands in for Bukkit's services manager: a provider found by the class it serves.
package org.bukkit.plugin;
import java.util.HashMap;
import java.util.Map;
public class ServicesManager {
  final Map<Class<?>, RegisteredServiceProvider<?>> providers = new HashMap<>();
  public <T> void register(Class<T> service, T provider) {
    providers.put(service, new RegisteredServiceProvider<>(provider));
  }
  @SuppressWarnings("unchecked")
  public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
    return (RegisteredServiceProvider<T>)providers.get(service);
  }
}
