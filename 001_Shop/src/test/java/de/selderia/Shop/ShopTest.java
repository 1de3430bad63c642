/*
 * Runs the Shop plug-in, paid in tokens, through the Server stub. Before each test, the plug-in
 * named in plugin.yml on the test class path is loaded into a fresh temporary plugins folder. The
 * tests then type /shop and slot clicks as the player Steve, and check his messages, the text of
 * his open inventory and his token count. Inventories and items are compared by their toString
 * text, so slot numbers, names, lore and enchantment levels must match exactly.
 */
package de.selderia.Shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.RedFox.TokenAPI.TokenAPI;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ShopTest
{
  @Rule
  public TemporaryFolder plugins = new TemporaryFolder();
  /**
   * JUnit builds a new instance for each test method, so each test gets its own Server (which also
   * becomes the one Bukkit returns) and a Steve with no permissions or messages.
   */
  Server server = new Server();
  Player steve = new Player("Steve");
  
  @Before
  public void enable() throws Exception
  {
    server.load(getClass().getClassLoader(), plugins.getRoot());
  }
  
  @Test
  public void enableWritesTheDefaultConfig()
  {
    assertTrue(new File(plugins.getRoot(), "Shop/config.yml").isFile());
  }
  
  @Test
  public void shopOpensOnlyForPlayersWithThePermission()
  {
    List<String> console = new ArrayList<>();
    server.command(console::add, "/shop");
    assertEquals("[§cYou have to be a player to execute that command.]", console.toString());
    server.command(steve, "/shop");
    assertEquals("[§cYou may not use the shop.]", steve.messages.toString());
    steve.perms.add("shop.use");
    server.command(steve, "/shop");
    assertEquals("§6Shop {10=DIAMOND_SWORD:0 x1 {enchantment 16=2} §bDiamond Sword [§7Click to buy, §cPrice : §e60 §cTokens], "
      + "12=GOLDEN_APPLE:0 x2 {} §6Golden Apple [§7Click to buy, §cPrice : §e20 §cTokens]}", steve.open.toString());
  }
  
  @Test
  public void clickBuysWhatTheTokensCover() throws Exception
  {
    steve.perms.add("shop.use");
    // The token map is static but keyed by Player identity, so this new Steve starts at 0 and
    // holds 100.
    TokenAPI.add(steve, 100);
    server.command(steve, "/shop");
    String shop = steve.open.toString();
    // 100 tokens cover the price of 60. The click is cancelled, 100 - 60 leaves 40, and the sword
    // goes to Steve's first free slot, 0.
    assertTrue(server.click(steve, 10).isCancelled());
    assertEquals(40, TokenAPI.get(steve));
    assertEquals("inventory {0=DIAMOND_SWORD:0 x1 {enchantment 16=2} §bDiamond Sword []}", steve.getInventory().toString());
    assertEquals(shop, steve.open.toString());
    // 40 is short of 60, so nothing is taken and a refusal follows the thanks.
    server.click(steve, 10);
    assertEquals(40, TokenAPI.get(steve));
    assertEquals("[§aThank you for your purchase!, §cYou need more tokens.]", steve.messages.toString());
    // The shop shows nothing in slot 0, and the click must leave the shop open and unchanged.
    server.click(steve, 0);
    assertEquals(shop, steve.open.toString());
  }
}
