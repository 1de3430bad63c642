// Stands in for a Bukkit item stack, compared by type, data, amount, enchantments and meta.
package org.bukkit.inventory;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
public class ItemStack {
  final Material type;
  int amount;
  short durability;
  final Map<Enchantment, Integer> enchantments = new TreeMap<>(Comparator.comparing(Enchantment::toString));
  ItemMeta meta = new ItemMeta();
  public ItemStack(Material type) {
    this(type, 1);
  }
  public ItemStack(Material type, int amount) {
    this(type, amount, (short)0);
  }
  public ItemStack(Material type, int amount, short durability) {
    this.type = type;
    this.amount = amount;
    this.durability = durability;
  }
  public void setAmount(int amount) {
    this.amount = amount;
  }
  public void setDurability(short durability) {
    this.durability = durability;
  }
  public void addUnsafeEnchantment(Enchantment enchantment, int level) {
    enchantments.put(enchantment, level);
  }
  /**
   * Returns the live meta, whereas Bukkit hands out a copy, so edits there need setItemMeta.
   */
  public ItemMeta getItemMeta() {
    return meta;
  }
  /**
   * Stores the given object; Bukkit stores a copy.
   */
  public void setItemMeta(ItemMeta meta) {
    this.meta = meta;
  }
  public int getTypeId() {
    return type.getId();
  }
  public String toString() {
    return type + ":" + durability + " x" + amount + " " + enchantments + " " + meta;
  }
  public boolean equals(Object o) {
    return o instanceof ItemStack && o.toString().equals(toString());
  }
  public int hashCode() {
    return toString().hashCode();
  }
}
