// Stands in for the TokenAPI plug-in: tokens per player.
package com.RedFox.TokenAPI;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.entity.Player;
public class TokenAPI {
  static final Map<Player, Integer> tokens = new HashMap<>();
  public static int get(Player p) {
    return tokens.getOrDefault(p, 0);
  }
  public static void add(Player p, int amount) {
    tokens.put(p, get(p) + amount);
  }
  public static void remove(Player p, int amount) {
    add(p, -amount);
  }
}
