// Stands in for Bukkit's YAML configuration, with no defaults layered: a section read by dotted paths.
package org.bukkit.configuration;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
public class ConfigurationSection {
  final Map<?, ?> map;
  public ConfigurationSection(Map<?, ?> map) {
    this.map = map;
  }
  public Object get(String path) {
    Object o = map;
    for (String key : path.split("\\.")) {
      Object found = null;
      if (o instanceof Map) for (Map.Entry<?, ?> e : ((Map<?, ?>)o).entrySet()) if (String.valueOf(e.getKey()).equals(key)) found = e.getValue();
      o = found;
    }
    return o;
  }
  public int getInt(String path) {
    Object o = get(path);
    return o instanceof Number ? ((Number)o).intValue() : 0;
  }
  public String getString(String path) {
    Object o = get(path);
    return o == null ? null : o.toString();
  }
  public ConfigurationSection getConfigurationSection(String path) {
    Object o = get(path);
    return o instanceof Map ? new ConfigurationSection((Map<?, ?>)o) : null;
  }
  public Set<String> getKeys(boolean deep) {
    Set<String> keys = new LinkedHashSet<>();
    for (Map.Entry<?, ?> e : map.entrySet()) {
      String key = String.valueOf(e.getKey());
      keys.add(key);
      if (deep && e.getValue() instanceof Map) for (String s : new ConfigurationSection((Map<?, ?>)e.getValue()).getKeys(true)) keys.add(key + "." + s);
    }
    return keys;
  }
  public ConfigurationSection options() {
    return this;
  }
  /**
   * Does nothing here; in Bukkit it sets whether defaults get copied in.
   */
  public void copyDefaults(boolean copy) {}
}
