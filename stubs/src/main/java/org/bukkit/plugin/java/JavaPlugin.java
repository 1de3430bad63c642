// Stands in for Bukkit's plug-in base class: its data folder and its config.yml.
package org.bukkit.plugin.java;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;
public class JavaPlugin {
  public File dataFolder;
  ConfigurationSection config;
  public void onEnable() {}
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
    return false;
  }
  public Server getServer() {
    return Bukkit.getServer();
  }
  public ConfigurationSection getConfig() {
    if (config == null) {
      File file = new File(dataFolder, "config.yml");
      // Reads the file or else the jar's copy, whereas Bukkit reads the file with the jar's copy
      // as defaults.
      try (InputStream in = file.exists() ? new FileInputStream(file) : getClass().getResourceAsStream("/config.yml")) {
        config = new ConfigurationSection(new Yaml().load(in));
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
    return config;
  }
  public void saveDefaultConfig() {
    File file = new File(dataFolder, "config.yml");
    if (!file.exists()) try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
      dataFolder.mkdirs();
      Files.copy(in, file.toPath());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
