// Stand-in for a Minecraft server that implements the Bukkit API: it loads the plug-in that
// plugin.yml names, enables it, and turns lines of input into players using or breaking item frames.
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer implements Server, PluginManager {
  private static final String USAGE = "usage: <creative|survival|adventure> <use|break> <world> [permission ...]";

  private final Map<Method, Listener> handlers = new LinkedHashMap<>();
  public final JavaPlugin plugin;

  /** Loads the plug-in that plugin.yml names, with its data folder in pluginsFolder, and enables it. */
  public StandInServer(File pluginsFolder) throws ReflectiveOperationException {
    Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
    plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
    plugin.server = this;
    plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
    plugin.onEnable();
  }

  @Override
  public PluginManager getPluginManager() {
    return this;
  }

  @Override
  public void registerEvents(Listener listener, Plugin owner) {
    // The owner is ignored, and unlike Bukkit no handler signature is checked.
    for (Method method : listener.getClass().getDeclaredMethods()) {
      if (method.isAnnotationPresent(EventHandler.class)) {
        method.setAccessible(true);
        handlers.put(method, listener);
      }
    }
  }

  @Override
  public void callEvent(Event event) {
    for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
      // Handlers run in getDeclaredMethods order, which Java leaves unspecified; Bukkit orders
      // them by priority.
      if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
        try {
          // A handler's exception stops the call here; Bukkit logs it and goes on.
          handler.getKey().invoke(handler.getValue(), event);
        } catch (ReflectiveOperationException e) {
          throw new IllegalStateException(e);
        }
      }
    }
  }

  /** The player right-clicks (use) or breaks an item frame in its own world; true when that was cancelled. */
  public boolean act(StandInPlayer player, boolean use) {
    ItemFrame frame = new ItemFrame() {
      public World getWorld() {
        return player.getWorld();
      }

      public EntityType getType() {
        return EntityType.ITEM_FRAME;
      }
    };
    if (use) {
      PlayerInteractEntityEvent event = new PlayerInteractEntityEvent(player, frame);
      callEvent(event);
      return event.isCancelled();
    }
    HangingBreakByEntityEvent event = new HangingBreakByEntityEvent(frame, player);
    callEvent(event);
    return event.isCancelled();
  }

  /** Reads lines of {@link #USAGE} from standard input until its end, then disables the plug-in. */
  public static void main(String[] args) throws Exception {
    StandInServer server = new StandInServer(new File("plugins"));
    BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = input.readLine()) != null; ) {
      String[] words = line.trim().split("\\s+");
      GameMode mode = null;
      for (GameMode each : GameMode.values()) {
        if (words.length >= 3 && each.name().equalsIgnoreCase(words[0])) {
          mode = each;
        }
      }
      if (mode == null || !words[1].matches("use|break")) {
        System.out.println(USAGE);
        continue;
      }
      StandInPlayer player = new StandInPlayer(mode, words[2], List.of(words).subList(3, words.length));
      boolean cancelled = server.act(player, words[1].equals("use"));
      player.messages.forEach(System.out::println);
      System.out.println(cancelled ? "cancelled" : "allowed");
    }
    server.plugin.onDisable();
  }

  /** A player in a world of the given name, holding just the given permissions; it keeps what it is sent. */
  public static final class StandInPlayer implements Player {
    private final GameMode mode;
    private final World world;
    private final Collection<String> permissions;
    public final List<String> messages = new ArrayList<>();

    public StandInPlayer(GameMode mode, String worldName, Collection<String> permissions) {
      this.mode = mode;
      this.world = () -> worldName;
      this.permissions = permissions;
    }

    @Override
    public World getWorld() {
      return world;
    }

    @Override
    public EntityType getType() {
      return EntityType.PLAYER;
    }

    @Override
    public GameMode getGameMode() {
      return mode;
    }

    @Override
    public boolean hasPermission(String name) {
      return permissions.contains(name);
    }

    @Override
    public void sendMessage(String message) {
      messages.add(message);
    }
  }
}
