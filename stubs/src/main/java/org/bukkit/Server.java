// Stands in for the Minecraft server: loads plug-in jars and lets a person type what players do.
package org.bukkit;
import com.RedFox.TokenAPI.TokenAPI;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;
public class Server {
  final PluginManager pluginManager = new PluginManager();
  final ServicesManager servicesManager = new ServicesManager();
  final Map<String, JavaPlugin> commands = new HashMap<>();
  public final Economy economy = new Economy();
  public Server() {
    // Each new Server overwrites the static server, whereas Bukkit.setServer refuses to replace a
    // server that is already set.
    Bukkit.server = this;
    pluginManager.plugins.put("Vault", new JavaPlugin());
    servicesManager.register(Economy.class, economy);
  }
  public PluginManager getPluginManager() {
    return pluginManager;
  }
  public ServicesManager getServicesManager() {
    return servicesManager;
  }
  public void load(ClassLoader loader, File pluginsFolder) throws ReflectiveOperationException {
    Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
    JavaPlugin plugin = (JavaPlugin)loader.loadClass((String)yml.get("main")).getDeclaredConstructor().newInstance();
    String name = (String)yml.get("name");
    plugin.dataFolder = new File(pluginsFolder, name);
    pluginManager.plugins.put(name, plugin);
    for (Object command : ((Map<?, ?>)yml.get("commands")).keySet()) commands.put((String)command, plugin);
    // The plug-in is enabled at once with no onLoad call, whereas Bukkit calls each plug-in's
    // onLoad before enabling it.
    plugin.onEnable();
  }
  /**
   * A new empty Command is passed and the result of onCommand is ignored, whereas Bukkit passes
   * the registered command and sends its usage text when the result is false.
   */
  public void command(CommandSender sender, String line) {
    String[] words = line.substring(1).split(" ");
    JavaPlugin plugin = commands.get(words[0]);
    if (plugin == null) sender.sendMessage("Unknown command: " + words[0]);
    else plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
  }
  public InventoryClickEvent click(Player player, int slot) throws ReflectiveOperationException {
    InventoryClickEvent event = new InventoryClickEvent(player, player.open, slot);
    pluginManager.callEvent(event);
    return event;
  }
  public static void main(String[] jars) throws Exception {
    Server server = new Server();
    for (String jar : jars) server.load(new URLClassLoader(new URL[] { new File(jar).toURI().toURL() }, Server.class.getClassLoader()), new File("plugins"));
    CommandSender console = message -> System.out.println("[console] " + message);
    Map<String, Player> players = new HashMap<>();
    Scanner in = new Scanner(System.in);
    while (in.hasNextLine()) {
      String line = in.nextLine();
      String[] w = line.split(" ", 3);
      try {
        Player p = players.computeIfAbsent(w[0], Player::new);
        if (w[1].startsWith("/")) server.command(w[0].equals("console") ? console : p, line.substring(w[0].length() + 1));
        else if (w[1].equals("perm")) p.perms.add(w[2]);
        else if (w[1].equals("tokens")) TokenAPI.add(p, Integer.parseInt(w[2]));
        else if (w[1].equals("money")) server.economy.depositPlayer(p, Integer.parseInt(w[2]));
        else if (w[1].equals("click")) server.click(p, Integer.parseInt(w[2]));
        else if (w[1].equals("look")) System.out.println(p.open + "\n" + p.getInventory() + "\ntokens " + TokenAPI.get(p) + ", money " + server.economy.getBalance(p));
        else System.out.println("Unknown: " + line);
      } catch (Exception e) {
        System.out.println(e);
      }
    }
  }
}
