// Stands in for Bukkit's item meta: display name and lore.
package org.bukkit.inventory.meta;
import java.util.ArrayList;
import java.util.List;
public class ItemMeta {
  String name;
  List<String> lore;
  public void setDisplayName(String name) {
    this.name = name;
  }
  public List<String> getLore() {
    return lore == null ? null : new ArrayList<>(lore);
  }
  public void setLore(List<String> lore) {
    this.lore = new ArrayList<>(lore);
  }
  public String toString() {
    return name + " " + lore;
  }
}
