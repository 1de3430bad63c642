// Stands in for Bukkit's chat colours.
package org.bukkit;
import java.util.regex.Pattern;
public enum ChatColor {
  RED("§c"), YELLOW("§e");
  final String code;
  ChatColor(String code) {
    this.code = code;
  }
  public String toString() {
    return code;
  }
  public static String translateAlternateColorCodes(char alt, String text) {
    // Bukkit also lowercases the code letter.
    return text.replaceAll(Pattern.quote("" + alt) + "(?=[0-9a-fk-orA-FK-OR])", "§");
  }
}
