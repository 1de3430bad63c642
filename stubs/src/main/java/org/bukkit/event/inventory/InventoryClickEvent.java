// Stands in for Bukkit's click on a slot of an inventory.
package org.bukkit.event.inventory;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
public class InventoryClickEvent {
  final Player player;
  final Inventory inventory;
  final int slot;
  boolean cancelled;
  public InventoryClickEvent(Player player, Inventory inventory, int slot) {
    this.player = player;
    this.inventory = inventory;
    this.slot = slot;
  }
  public Player getWhoClicked() {
    return player;
  }
  public Inventory getInventory() {
    return inventory;
  }
  public int getSlot() {
    return slot;
  }
  public ItemStack getCurrentItem() {
    return inventory.getItem(slot);
  }
  /**
   * Only a flag here; in Bukkit a cancelled click moves no item.
   */
  public void setCancelled(boolean cancelled) {
    this.cancelled = cancelled;
  }
  public boolean isCancelled() {
    return cancelled;
  }
}
