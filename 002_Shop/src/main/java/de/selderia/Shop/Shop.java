/*
 * Runs a chest-style shop as a Bukkit plugin, building its contents from the config and charging
 * through a Vault economy. onEnable registers the click listener, writes the default config and
 * stores the economy provider in the static econ field, which the shop and click handler both
 * read. The shop command calls openShop, which places one stack per numeric key under Items and
 * records each stack's price in itemprice. onInventoryClick recognises the shop by its title,
 * looks the clicked stack up in itemprice, withdraws the price, hands the item over and reopens
 * the shop.
 */
package de.selderia.Shop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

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
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Shop extends JavaPlugin
implements Listener
{
  /**
   * Set once in onEnable; it stays null when setupEconomy returns false.
   */
  public static Economy econ = null;

  /**
   * Keys are the exact stacks placed in the shop, so a clicked stack matches only when its type,
   * amount, durability and meta equal a stored one. Entries are added on every opening and removed
   * on purchase.
   */
  HashMap<ItemStack, Integer> itemprice = new HashMap<>();
  /**
   * Set as the lore of a bought item so it no longer carries the shop's description and price
   * lines.
   */
  List<String> emptyLores = new ArrayList<>();

  /**
   * Used with Old in replace calls to turn config colour codes such as "&c" into "§c".
   */
  String New = "§";
  String Old = "&";
  

  public void onEnable()
  {
    Bukkit.getPluginManager().registerEvents(this, this);
    // Together with saveDefaultConfig, this writes the bundled config.yml only when no config file
    // exists yet.
    getConfig().options().copyDefaults(true);
    saveDefaultConfig();
    // The result is ignored; a failure only leaves econ null.
    setupEconomy();
  }

  /**
   * Returns false when the Vault plugin is not loaded or no Economy service is registered.
   */
  private boolean setupEconomy() {
    if (getServer().getPluginManager().getPlugin("Vault") == null) {
      return false;
    }
    RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
    if (rsp == null) {
      return false;
    }
    econ = rsp.getProvider();
    return econ != null;
  }

  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
    if (!(sender instanceof Player)) {
      sender.sendMessage(ChatColor.RED + "You have to be a player to execute that command.");
      return true;
    }
    Player p = (Player)sender;
    // Other labels still return true, so Bukkit prints no usage message.
    if (commandLabel.equalsIgnoreCase("shop")) {
      openShop(p);
    }
    return true;
  }

  private void openShop(Player p) {
    // The title has its & codes converted here, and onInventoryClick rebuilds it the same way to
    // recognise this inventory.
    Inventory inv = Bukkit.createInventory(null, getConfig().getInt("GUI.Size"), getConfig().getString("GUI.Name").replace("&", "§"));
    List<String> lores = new ArrayList<>();
    if (p.hasPermission(getConfig().getString("Permission"))) {
      // getKeys(true) also yields nested paths such as "10.Price"; the check below keeps only
      // top-level keys, which name slots.
      for (String s : getConfig().getConfigurationSection("Items").getKeys(true)) {
        if (!s.contains(".")) {
          try
          {
            // A non-numeric key throws NumberFormatException, which the catch below prints before
            // the loop moves on.
            int i = Integer.parseInt(s);
            if ((i > 53) || (i < 1)) return;
          
            // On the first pass, while slot 0 (never an item slot) is empty, the top row, slots 0 to
            // 8, is filled with panes and a balance sign in slot 4; an item keyed to slots 1 to 8
            // replaces the filler there.
            ItemStack Back = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7);
            ItemMeta BACKMeta = Back.getItemMeta();
            BACKMeta.setDisplayName(" ");
            Back.setItemMeta(BACKMeta);
            BACKMeta.setLore(lores);
            ItemStack Balance = new ItemStack(Material.PAPER, 1);
            ItemMeta BalanceMeta = Balance.getItemMeta();
            BalanceMeta.setDisplayName(ChatColor.RED + "You Have " + ChatColor.YELLOW + econ.getBalance(p) + " &c$".replace(Old, New));
            Balance.setItemMeta(BalanceMeta);
            BalanceMeta.setLore(lores);
            if (inv.getItem(0) == null) {
              inv.setItem(8, Back);
              inv.setItem(7, Back);
              inv.setItem(6, Back);
              inv.setItem(5, Back);
              inv.setItem(4, Balance);
              inv.setItem(3, Back);
              inv.setItem(2, Back);
              inv.setItem(1, Back);
              inv.setItem(0, Back);
            }

            // ID is a numeric material id, and Data becomes the durability, which selects a
            // variant.
            ItemStack is = new ItemStack(Material.getMaterial(getConfig().getInt("Items." + s + ".ID")));
            is.setDurability((short)getConfig().getInt("Items." + s + ".Data"));
            is.setAmount(getConfig().getInt("Items." + s + ".Amount"));

            // Each key under Enchantments is a numeric enchantment id mapped to a level;
            // addUnsafeEnchantment accepts levels above the normal maximum.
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
            lore.add(getConfig().getString("GUI.Item.Lore").replace(Old, New));
            // For a price of 250 this gives "§cPrice : §e250 §c$".
            lore.add(("&cPrice : &e" + price + " &c$").replace(Old, New));
            im.setLore(lore);
            is.setItemMeta(im);
            inv.setItem(i, is);
            // Stored after setItemMeta so the key carries the same name and lore as the stack the
            // player will click.
            this.itemprice.put(is, price);
            p.openInventory(inv);
          }
          catch (NumberFormatException ex)
          {
            ex.printStackTrace();
          }
        }
      }
    } else p.sendMessage(getConfig().getString("Messages.NoPermission").replace(Old, New)); }

  @EventHandler
  public void onInventoryClick(InventoryClickEvent e)
  {
    if (!(e.getWhoClicked() instanceof Player)) return;
    
    Player p = (Player)e.getWhoClicked();
    Inventory inv = e.getInventory();
    int money = (int)econ.getBalance(p);
    int i = e.getSlot();
    // The slot index must fall in the shop's possible range of 0 to 53.
    if ((inv.getName().equalsIgnoreCase(getConfig().getString("GUI.Name").replace("&", "§"))) && 
      (i > -1) && (i < 54)) {
      // Cancelling stops any item from being taken out of the shop or moved within it.
      e.setCancelled(true);
      if ((e.getCurrentItem() == null) || (e.getCurrentItem().getTypeId() == 0)) return;
      // Stacks without a recorded price, such as the panes and the balance sign, just close the
      // shop.
      if (!this.itemprice.containsKey(e.getCurrentItem())) {
        p.closeInventory(); return;
      }
      if (econ.getBalance(p) >= this.itemprice.get(e.getCurrentItem())) {
        ItemStack is = e.getCurrentItem();
        econ.withdrawPlayer(p, this.itemprice.get(is));
        // Removed before its meta changes, because the changed stack would no longer equal the
        // stored key.
        this.itemprice.remove(is);
        ItemMeta im = is.getItemMeta();
        im.getLore().clear();
        im.setLore(this.emptyLores);
        is.setItemMeta(im);
        p.sendMessage(getConfig().getString("Messages.Purchase").replace(Old, New));
        p.playSound(p.getLocation(), Sound.ORB_PICKUP, 1.0F, 1.0F);
        p.getInventory().addItem(is);
      } else {
        p.sendMessage(getConfig().getString("Messages.NeedMore").replace(Old, New));
      }
      p.updateInventory();
      p.closeInventory();
      // Reopening builds fresh stacks and prices, so the bought slot is filled again and the
      // balance sign is refreshed.
      openShop(p);
    }
  }
}
