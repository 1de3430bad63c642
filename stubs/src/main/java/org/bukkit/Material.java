// Stands in for Bukkit's materials, with their numeric ids of 1.8.
package org.bukkit;
public enum Material {
  AIR(0), STAINED_GLASS_PANE(160), DIAMOND_SWORD(276), GOLDEN_APPLE(322), PAPER(339);
  final int id;
  Material(int id) {
    this.id = id;
  }
  public int getId() {
    return id;
  }
  public static Material getMaterial(int id) {
    for (Material m : values()) if (m.id == id) return m;
    return null;
  }
}
