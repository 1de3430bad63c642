// Stands in for a Bukkit player: permissions, messages, the inventory open, its own inventory.
package org.bukkit.entity;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
public class Player implements CommandSender {
  final String name;
  public final Set<String> perms = new HashSet<>();
  public final List<String> messages = new ArrayList<>();
  final Inventory inventory = new Inventory(36, "inventory");
  public Inventory open = inventory;
  public Player(String name) {
    this.name = name;
  }
  /**
   * Only this set counts; Bukkit also weighs op status and permission defaults.
   */
  public boolean hasPermission(String perm) {
    return perms.contains(perm);
  }
  public void sendMessage(String message) {
    messages.add(message);
    System.out.println("[" + name + "] " + message);
  }
  public void openInventory(Inventory inv) {
    open = inv;
  }
  /**
   * No close event fires here, unlike Bukkit.
   */
  public void closeInventory() {
    open = inventory;
  }
  public void updateInventory() {}
  public Inventory getInventory() {
    return inventory;
  }
  public Location getLocation() {
    return new Location();
  }
  public void playSound(Location location, Sound sound, float volume, float pitch) {
    System.out.println("[" + name + "] sound " + sound);
  }
}
