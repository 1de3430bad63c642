// Stands in for Bukkit's enchantments: one instance per numeric id.
package org.bukkit.enchantments;
import java.util.HashMap;
import java.util.Map;
public class Enchantment {
  static final Map<Integer, Enchantment> byId = new HashMap<>();
  final int id;
  Enchantment(int id) {
    this.id = id;
  }
  public static Enchantment getById(int id) {
    return byId.computeIfAbsent(id, Enchantment::new);
  }
  public String toString() {
    return "enchantment " + id;
  }
}
