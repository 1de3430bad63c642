/*
 * Runs the Shop plug-in, paid from an economy balance, through the Server stub. The stub's
 * constructor already registers a Vault plug-in and an Economy provider, so a test only has to
 * deposit a balance. Each test gets a new Server, a temporary plugins folder and a Steve without
 * permissions. /shop and slot clicks are typed as Steve, and the open inventory is checked slot by
 * slot through its toString text. Besides the goods, the shop holds a filler pane at 8 and, at 4,
 * a paper that states the balance.
 */
package de.selderia.Shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
    // The deposit comes before /shop, so the paper at slot 4 shows 100.0, the way Java prints that
    // double.
    server.economy.depositPlayer(steve, 100);
    server.command(steve, "/shop");
    assertEquals("§6Shop", steve.open.getName());
    assertEquals("STAINED_GLASS_PANE:7 x1 {}   []", steve.open.getItem(8).toString());
    assertEquals("PAPER:0 x1 {} §cYou Have §e100.0 §c$ []", steve.open.getItem(4).toString());
    assertEquals("DIAMOND_SWORD:0 x1 {enchantment 16=2} §bDiamond Sword [§7Click to buy, §cPrice : §e60 §c$]", steve.open.getItem(10).toString());
  }
  
  @Test
  public void clickBuysWhatTheMoneyCovers() throws Exception
  {
    steve.perms.add("shop.use");
    server.economy.depositPlayer(steve, 100);
    server.command(steve, "/shop");
    assertTrue(server.click(steve, 10).isCancelled());
    // A delta of 0 demands exact equality, and 100 - 60 is exactly 40.0 in double arithmetic.
    assertEquals(40.0, server.economy.getBalance(steve), 0);
    assertEquals("inventory {0=DIAMOND_SWORD:0 x1 {enchantment 16=2} §bDiamond Sword []}", steve.getInventory().toString());
    // The paper is rewritten after a purchase, so the open shop shows the new balance.
    assertEquals("PAPER:0 x1 {} §cYou Have §e40.0 §c$ []", steve.open.getItem(4).toString());
    server.click(steve, 10);
    assertEquals(40.0, server.economy.getBalance(steve), 0);
    // The second click finds 40 short of the price of 60, so the balance stays put and a refusal
    // follows the thanks.
    assertEquals("[§aThank you for your purchase!, §cYou need more money.]", steve.messages.toString());
    // Not every slot acts the same way: a click on 9 keeps the shop open, while the paper at 4
    // closes it back to Steve's own inventory.
    server.click(steve, 9);
    assertEquals("§6Shop", steve.open.getName());
    server.click(steve, 4);
    assertEquals("inventory", steve.open.getName());
  }
}
