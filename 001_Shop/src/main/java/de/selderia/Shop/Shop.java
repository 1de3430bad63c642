/*
 * Bukkit plugin that sells configured items for TokenAPI tokens through a chest GUI. The shop
 * command calls openShop, which builds each numbered entry under Items into a named, enchanted
 * stack with a price lore, puts it in that slot and records its price in itemprice. The click
 * handler finds the GUI by its translated title, looks up the clicked stack in itemprice, charges
 * the tokens, gives a lore-free copy and reopens the shop.
 */
package de.selderia.Shop;

import com.RedFox.TokenAPI.TokenAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Shop
  extends JavaPlugin
  implements Listener
{
  /**
   * Keyed by ItemStack equality, so a lookup only matches a stack whose meta equals the one stored
   * when the shop was built.
   */
  HashMap<ItemStack, Integer> itemprice = new HashMap<>();
  List<String> emptyLores = new ArrayList<>();
  String New = "§";
  String Old = "&";
  
  public void onEnable()
  {
    Bukkit.getPluginManager().registerEvents(this, this);
    getConfig().options().copyDefaults(true);
    saveDefaultConfig();
  }
  
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
  {
    if (!(sender instanceof Player))
    {
      sender.sendMessage(ChatColor.RED + "You have to be a player to execute that command.");
      return true;
    }
    Player p = (Player)sender;
    if (commandLabel.equalsIgnoreCase("shop")) {
      openShop(p);
    }
    return true;
  }
  
  private void openShop(Player p)
  {
    // The title gets the same & to § replacement that onInventoryClick uses when it matches the
    // open inventory.
    Inventory inv = Bukkit.createInventory(null, getConfig().getInt("GUI.Size"), getConfig().getString("GUI.Name").replace("&", "§"));
    if (p.hasPermission(getConfig().getString("Permission"))) {
      // getKeys(true) also returns nested paths such as "5.ID", so the dot check keeps only
      // top-level slot keys such as "5".
      for (String s : getConfig().getConfigurationSection("Items").getKeys(true)) {
        if (!s.contains("."))
        {
          try
          {
            int i = Integer.parseInt(s);
            // A key outside 1 to 53 ends the whole loop, so keys that come after it are not
            // placed.
            if ((i > 53) || (i < 1)) {
              break;
            }
            ItemStack is = new ItemStack(Material.getMaterial(getConfig().getInt("Items." + s + ".ID")));
            is.setDurability((short)getConfig().getInt("Items." + s + ".Data"));
            is.setAmount(getConfig().getInt("Items." + s + ".Amount"));
            // Keys under Enchantments are numeric enchantment ids, and their values are levels.
            if (getConfig().get("Items." + s + ".Enchantments") != null) for (String enchs : getConfig().getConfigurationSection("Items." + s + ".Enchantments").getKeys(true)) {
              if (!enchs.contains("."))
              {
                Enchantment ench = Enchantment.getById(Integer.parseInt(enchs));
                int level = getConfig().getInt("Items." + s + ".Enchantments." + enchs);
                is.addUnsafeEnchantment(ench, level);
              }
            }
            ItemMeta im = is.getItemMeta();
            
            im.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Items." + s + ".Name")));
            int price = getConfig().getInt("Items." + s + ".Price");
            List<String> lore = new ArrayList<>();
            lore.add(getConfig().getString("GUI.Item.Lore").replace(this.Old, this.New));
            // A Price of 50 gives the line "§cPrice : §e50 §cTokens".
            lore.add(("&cPrice : &e" + price + " &cTokens").replace(this.Old, this.New));
            im.setLore(lore);
            is.setItemMeta(im);
            inv.setItem(i, is);
            // The stack is stored after its meta is set, so it equals the item the player later
            // clicks.
            this.itemprice.put(is, price);
            p.openInventory(inv);
          }
          catch (NumberFormatException ex)
          {
            ex.printStackTrace();
          }
        }
      }
    } else {
      p.sendMessage(getConfig().getString("Messages.NoPermission").replace(this.Old, this.New));
    }
  }
  
  @EventHandler
  public void onInventoryClick(InventoryClickEvent e)
  {
    if (!(e.getWhoClicked() instanceof Player)) {
      return;
    }
    Player p = (Player)e.getWhoClicked();
    Inventory inv = e.getInventory();
    TokenAPI.get(p);
    int i = e.getSlot();
    if ((inv.getName().equalsIgnoreCase(getConfig().getString("GUI.Name").replace("&", "§"))) && (i > -1) && (i < 54))
    {
      // Cancelling the click keeps display items from being taken out of the GUI.
      e.setCancelled(true);
      if ((e.getCurrentItem() == null) || (e.getCurrentItem().getTypeId() == 0)) {
        return;
      }
      if (!this.itemprice.containsKey(e.getCurrentItem()))
      {
        p.closeInventory();
        return;
      }
      if (TokenAPI.get(p) >= this.itemprice.get(e.getCurrentItem()))
      {
        ItemStack is = e.getCurrentItem();
        TokenAPI.remove(p, this.itemprice.get(is));
        // The entry is removed before the lore is changed, because new meta alters the stack's
        // equality and hash and the old key could no longer be found.
        this.itemprice.remove(is);
        ItemMeta im = is.getItemMeta();
        im.getLore().clear();
        im.setLore(this.emptyLores);
        is.setItemMeta(im);
        p.sendMessage(getConfig().getString("Messages.Purchase").replace(this.Old, this.New));
        p.playSound(p.getLocation(), Sound.ORB_PICKUP, 1.0F, 1.0F);
        p.getInventory().addItem(is);
      }
      else
      {
        p.sendMessage(getConfig().getString("Messages.NeedMore").replace(this.Old, this.New));
      }
      p.updateInventory();
      p.closeInventory();
      // Reopening rebuilds the GUI and puts the bought slot's price back into itemprice.
      openShop(p);
    }
  }
}
