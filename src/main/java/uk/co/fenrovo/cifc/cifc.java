/*
 * Stops players from right-clicking or breaking item frames according to their game mode, unless
 * they hold a matching permission or are in a world the config exempts. On enable, the plugin
 * writes its default config if none exists and registers one anonymous listener with six handlers:
 * three for right-clicks on entities and three for hanging entities broken by another entity. Each
 * pair of handlers covers creative, survival or adventure mode, and every handler reads the
 * plugin's configuration again on each event. Handlers ignore events that are already cancelled.
 * Because a player has only one game mode at a time, at most one handler in each group cancels a
 * given event, so the order in which they run does not change the outcome.
 */
package uk.co.fenrovo.cifc;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point, created and driven by the server through onEnable and onDisable; all of the
 * event logic lives in the listener registered in onEnable.
 */
public final class cifc
  extends JavaPlugin
{
  /**
   * Runs once when the server enables the plugin; the handlers receive no events until
   * registerEvents below has run.
   */
  public void onEnable()
  {
    // Copies the bundled config.yml into the plugin folder only when no file is there yet, so
    // edits an admin has made are kept; the handlers rely on this file for the disabled-worlds
    // list.
    saveDefaultConfig();
    
    getLogger().info("CIFC Enabled");
    
    PluginManager manager = getServer().getPluginManager();
    
    // A single anonymous Listener carries all six handlers, and passing this plugin as owner ties
    // their registration to the plugin's lifecycle; it can read the config through cifc.this.
    manager.registerEvents(new Listener()
    {
      // Handles right-clicks on item frames by players in creative mode; without cifc.allowuse the
      // click is cancelled and the player is told why.
      @EventHandler
      public void onCreativeIFUse(PlayerInteractEntityEvent e)
      {
        // Skips events another listener has already cancelled, so this handler never overrides an
        // earlier denial.
        if (e.isCancelled()) {
          return;
        }
        World plworld = e.getPlayer().getWorld();
        
        FileConfiguration getconf = cifc.this.getConfig();
        // Matches by plain world name, for example a list holding "lobby" exempts the world named
        // "lobby"; getConfig returns the copy the plugin already loaded, so file edits take effect
        // only after a config reload.
        if (getconf.getList("disabled-worlds").contains(plworld.getName()))
        {
          // In an exempt world this branch messages the player and marks the event not cancelled;
          // since the event was not cancelled on entry, the interaction goes ahead.
          e.getPlayer().sendMessage("worked");
          e.setCancelled(false);
        }
        else
        {
          // Every other entity type, for example a villager or armour stand, is left alone here.
          if (!(e.getRightClicked() instanceof ItemFrame)) {
            return;
          }
          // Only creative mode is handled here; survival and adventure have their own handlers
          // below.
          if (!e.getPlayer().getGameMode().equals(GameMode.CREATIVE)) {
            return;
          }
          // A player with cifc.allowuse keeps the normal interaction, for example rotating the
          // item or taking it out of the frame.
          if (e.getPlayer().hasPermission("cifc.allowuse")) {
            return;
          }
          // Cancelling stops the interaction, and the gold tag with the dark red text tells the
          // player why.
          e.setCancelled(true);
          e.getPlayer().sendMessage(ChatColor.GOLD + "[CIFC]" + ChatColor.DARK_RED + " You are not allowed to use Item Frames in Creative mode.");
        }
      }
      
      // Handles item frames broken by a creative-mode player; a player without cifc.allowbreak is
      // blocked and told why.
      @EventHandler
      public void onCreativeIFBreak(HangingBreakByEntityEvent e)
      {
        // Leaves events already cancelled by another listener untouched.
        if (e.isCancelled()) {
          return;
        }
        // Holds the world's toString text for the numbered-key comparisons that follow.
        String plworld = e.getRemover().getWorld().toString();
        
        FileConfiguration getconf = cifc.this.getConfig();
        // The list under "disabled-worlds" is compared with the remover's world name; a match ends
        // the handler, so breaking in that world is never restricted here.
        if (getconf.getList("disabled-worlds").contains(e.getRemover().getWorld().getName())) {
          return;
        }
        // The world's toString text is then compared in turn with the strings under thirty
        // numbered keys, "Disabled world 1" through "Disabled world 30", and any match ends the
        // handler.
        if (plworld == getconf.getString("Disabled world 1")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 2")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 3")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 4")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 5")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 6")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 7")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 8")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 9")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 10")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 11")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 12")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 13")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 14")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 15")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 16")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 17")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 18")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 19")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 20")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 21")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 22")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 23")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 24")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 25")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 26")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 27")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 28")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 29")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 30")) {
          return;
        }
        // Any other hanging entity, such as a painting, is ignored by this handler.
        if (e.getEntity().getType() == EntityType.ITEM_FRAME)
        {
          // A remover whose type is PLAYER is checked below, and any other remover leaves the
          // event uncancelled.
          if (e.getRemover().getType() == EntityType.PLAYER)
          {
            // The cast relies on the PLAYER type check just above.
            Player player = (Player)e.getRemover();
            // Survival and adventure removers fall through with no change here; their own handlers
            // deal with them.
            if (player.getGameMode() == GameMode.CREATIVE)
            {
              // The permission check comes only after the mode check, so cifc.allowbreak matters
              // only while in creative mode.
              if (player.hasPermission("cifc.allowbreak")) {
                return;
              }
              // Cancelling keeps the frame and its item in place.
              e.setCancelled(true);
              player.sendMessage(ChatColor.GOLD + "[CIFC] " + ChatColor.DARK_RED + 
                "You are not allowed to destroy item frames in Creative mode.");
            }
          }
          else if (e.getRemover().getType() != EntityType.PLAYER) {
            // Reached only for removers that are not players, and because the event was not
            // cancelled on entry, this leaves it allowed.
            e.setCancelled(false);
          }
        }
      }
      
      // Handles right-clicks on item frames by survival-mode players; a player without
      // cifc.allowsurvivaluse is blocked and told why.
      @EventHandler
      public void onSurvivalIFUse(PlayerInteractEntityEvent e)
      {
        // Leaves events that another listener already cancelled alone.
        if (e.isCancelled()) {
          return;
        }
        // Holds the world's toString text for the numbered-key comparisons below.
        String plworld = e.getPlayer().getWorld().toString();
        
        FileConfiguration getconf = cifc.this.getConfig();
        // A player standing in a world named in "disabled-worlds" is never restricted by this
        // handler.
        if (getconf.getList("disabled-worlds").contains(e.getPlayer().getWorld().getName())) {
          return;
        }
        // Compares the world text with each of the thirty numbered keys "Disabled world 1" to
        // "Disabled world 30", returning early on any match.
        if (plworld == getconf.getString("Disabled world 1")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 2")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 3")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 4")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 5")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 6")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 7")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 8")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 9")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 10")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 11")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 12")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 13")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 14")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 15")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 16")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 17")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 18")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 19")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 20")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 21")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 22")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 23")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 24")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 25")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 26")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 27")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 28")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 29")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 30")) {
          return;
        }
        // Right-clicks on any other entity are not touched.
        if (e.getRightClicked() instanceof ItemFrame) {
          // Only survival mode applies here; creative is handled above and adventure below.
          if (e.getPlayer().getGameMode() == GameMode.SURVIVAL)
          {
            // With cifc.allowsurvivaluse the click goes through as usual.
            if (e.getPlayer().hasPermission("cifc.allowsurvivaluse")) {
              return;
            }
            // Cancelling stops the interaction; the message has no space after the tag, unlike the
            // creative break message.
            e.setCancelled(true);
            e.getPlayer().sendMessage(ChatColor.GOLD + "[CIFC]" + ChatColor.DARK_RED + 
              "You are not allowed to use item frames in Survival mode.");
          }
        }
      }
      
      // Handles item frames broken by survival-mode players; a player without
      // cifc.allowsurvivalbreak is blocked and told why.
      @EventHandler
      public void onSurvivalIFBreak(HangingBreakByEntityEvent e)
      {
        // Events already cancelled elsewhere are left as they are.
        if (e.isCancelled()) {
          return;
        }
        // Holds the remover's world toString text for the numbered-key comparisons below.
        String plworld = e.getRemover().getWorld().toString();
        
        FileConfiguration getconf = cifc.this.getConfig();
        // Breaks in a world named in "disabled-worlds" are never restricted by this handler.
        if (getconf.getList("disabled-worlds").contains(e.getRemover().getWorld().getName())) {
          return;
        }
        // Each of the thirty keys "Disabled world 1" to "Disabled world 30" is compared with the
        // world text in turn, ending the handler on a match.
        if (plworld == getconf.getString("Disabled world 1")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 2")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 3")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 4")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 5")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 6")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 7")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 8")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 9")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 10")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 11")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 12")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 13")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 14")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 15")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 16")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 17")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 18")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 19")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 20")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 21")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 22")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 23")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 24")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 25")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 26")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 27")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 28")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 29")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 30")) {
          return;
        }
        // Both tests must hold, so a painting broken by a player, or a frame broken by a
        // non-player remover, passes through unchanged.
        if (e.getRemover() instanceof Player && e.getEntity() instanceof ItemFrame) {
          // The cast relies on the instanceof test above.
          Player player = (Player)e.getRemover();
          // Creative and adventure removers fall through here, since their own handlers deal with
          // them.
          if (player.getGameMode() == GameMode.SURVIVAL)
          {
            // A player with cifc.allowsurvivalbreak may break the frame.
            if (player.hasPermission("cifc.allowsurvivalbreak")) {
              return;
            }
            // Cancelling leaves the frame standing, and the player gets the survival-mode message.
            e.setCancelled(true);
            player.sendMessage(ChatColor.GOLD + "[CIFC]" + ChatColor.DARK_RED + 
              "You are not allowed to break item frames in Survival mode.");
          }
        }
      }
      
      // Handles right-clicks on item frames by adventure-mode players; a player without
      // cifc.allowadventureuse is blocked and told why.
      @EventHandler
      public void onAdventureIFUse(PlayerInteractEntityEvent e)
      {
        // Skips events that are already cancelled.
        if (e.isCancelled()) {
          return;
        }
        // Holds the world's toString text for the numbered-key comparisons below.
        String plworld = e.getPlayer().getWorld().toString();
        
        FileConfiguration getconf = cifc.this.getConfig();
        // Players in a world named in "disabled-worlds" are never restricted by this handler.
        if (getconf.getList("disabled-worlds").contains(e.getPlayer().getWorld().getName())) {
          return;
        }
        // The world text is compared with the thirty keys "Disabled world 1" to "Disabled world
        // 30", and any match ends the handler.
        if (plworld == getconf.getString("Disabled world 1")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 2")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 3")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 4")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 5")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 6")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 7")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 8")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 9")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 10")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 11")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 12")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 13")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 14")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 15")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 16")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 17")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 18")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 19")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 20")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 21")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 22")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 23")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 24")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 25")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 26")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 27")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 28")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 29")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 30")) {
          return;
        }
        // Right-clicks on any other entity are not touched.
        if (e.getRightClicked() instanceof ItemFrame) {
          // Only adventure mode applies here.
          if (e.getPlayer().getGameMode() == GameMode.ADVENTURE)
          {
            // With cifc.allowadventureuse the interaction goes ahead as usual.
            if (e.getPlayer().hasPermission("cifc.allowadventureuse")) {
              return;
            }
            // Cancelling blocks the interaction and sends the adventure-mode message.
            e.setCancelled(true);
            e.getPlayer().sendMessage(ChatColor.GOLD + "[CIFC]" + ChatColor.DARK_RED + 
              "You are not allowed to use item frames in Adventure mode.");
          }
        }
      }
      
      // Handles item frames broken by adventure-mode players; a player without
      // cifc.allowadventurebreak is blocked and told why.
      @EventHandler
      public void onAdventureIFBreak(HangingBreakByEntityEvent e)
      {
        // Leaves events already cancelled by another listener alone.
        if (e.isCancelled()) {
          return;
        }
        // Holds the remover's world toString text for the numbered-key comparisons below.
        String plworld = e.getRemover().getWorld().toString();
        
        FileConfiguration getconf = cifc.this.getConfig();
        // Breaks in a world named in "disabled-worlds" are never restricted by this handler.
        if (getconf.getList("disabled-worlds").contains(e.getRemover().getWorld().getName())) {
          return;
        }
        // Compares the world text against the thirty numbered keys "Disabled world 1" to "Disabled
        // world 30", returning on any match.
        if (plworld == getconf.getString("Disabled world 1")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 2")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 3")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 4")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 5")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 6")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 7")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 8")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 9")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 10")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 11")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 12")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 13")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 14")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 15")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 16")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 17")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 18")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 19")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 20")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 21")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 22")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 23")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 24")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 25")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 26")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 27")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 28")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 29")) {
          return;
        }
        if (plworld == getconf.getString("Disabled world 30")) {
          return;
        }
        // The remover must be a player and the broken entity an item frame; anything else is left
        // alone.
        if (e.getRemover() instanceof Player && e.getEntity() instanceof ItemFrame) {
          // The cast relies on the instanceof test above.
          Player player = (Player)e.getRemover();
          // Only adventure mode is handled here; other modes fall through unchanged.
          if (player.getGameMode() == GameMode.ADVENTURE)
          {
            // A player with cifc.allowadventurebreak may break the frame.
            if (player.hasPermission("cifc.allowadventurebreak")) {
              return;
            }
            // Cancelling keeps the frame in place, and the player gets the adventure-mode message.
            e.setCancelled(true);
            player.sendMessage(ChatColor.GOLD + "[CIFC]" + ChatColor.DARK_RED + 
              "You are not allowed to break item frames in Adventure mode.");
          }
        }
      }
    }, this);
  }
  
  /**
   * Runs once when the server disables the plugin and only logs; the server itself drops the
   * listener registered for this plugin.
   */
  public void onDisable()
  {
    getLogger().info("CIFC Disabled");
  }
}
