// Stand-in for the Bukkit API: the class that a plug-in's main class extends.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
  Server server;
  File dataFolder;
  private FileConfiguration config;

  public void onEnable() {
  }

  public void onDisable() {
  }

  public Server getServer() {
    return server;
  }

  public Logger getLogger() {
    return Logger.getLogger(getClass().getName());
  }

  /** Copies the jar's config.yml into the data folder, unless one is there. */
  public void saveDefaultConfig() {
    File file = new File(dataFolder, "config.yml");
    if (file.exists()) {
      return;
    }
    dataFolder.mkdirs();
    try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
      Files.copy(in, file.toPath());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /** The data folder's config.yml, read once. */
  public FileConfiguration getConfig() {
    if (config == null) {
      // Unlike Bukkit, no jar defaults are merged and a missing file throws.
      config = new FileConfiguration(new File(dataFolder, "config.yml"));
    }
    return config;
  }
}
