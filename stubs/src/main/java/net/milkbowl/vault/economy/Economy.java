// Stands in for Vault's Economy service: money per player.
package net.milkbowl.vault.economy;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.entity.Player;
public class Economy {
  final Map<Player, Double> money = new HashMap<>();
  public double getBalance(Player p) {
    return money.getOrDefault(p, 0.0);
  }
  /**
   * Both return void, while Vault returns an EconomyResponse.
   */
  public void depositPlayer(Player p, double amount) {
    money.put(p, getBalance(p) + amount);
  }
  public void withdrawPlayer(Player p, double amount) {
    depositPlayer(p, -amount);
  }
}
