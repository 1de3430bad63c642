// Stands in for a Bukkit inventory: a title and its slots.
package org.bukkit.inventory;
import java.util.Map;
import java.util.TreeMap;
public class Inventory {
  final ItemStack[] items;
  final String title;
  public Inventory(int size, String title) {
    items = new ItemStack[size];
    this.title = title;
  }
  public String getName() {
    return title;
  }
  public ItemStack getItem(int slot) {
    return items[slot];
  }
  public void setItem(int slot, ItemStack item) {
    items[slot] = item;
  }
  /**
   * Only fills empty slots; Bukkit merges alike stacks and returns leftovers.
   */
  public void addItem(ItemStack... added) {
    for (ItemStack item : added) {
      for (int i = 0; i < items.length; i++) if (items[i] == null) {
        items[i] = item;
        break;
      }
    }
  }
  public String toString() {
    Map<Integer, ItemStack> shown = new TreeMap<>();
    for (int i = 0; i < items.length; i++) if (items[i] != null) shown.put(i, items[i]);
    return title + " " + shown;
  }
}
