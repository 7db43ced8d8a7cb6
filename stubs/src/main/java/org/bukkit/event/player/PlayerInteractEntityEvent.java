// Stand-in for the Bukkit API: a player right-clicks an entity.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Bukkit's event implements Cancellable; this stub has the same two methods without that
 * interface.
 */
public class PlayerInteractEntityEvent extends Event {
  private final Player player;
  private final Entity clicked;
  private boolean cancelled;

  public PlayerInteractEntityEvent(Player player, Entity clicked) {
    this.player = player;
    this.clicked = clicked;
  }

  public Player getPlayer() {
    return player;
  }

  public Entity getRightClicked() {
    return clicked;
  }

  public boolean isCancelled() {
    return cancelled;
  }

  public void setCancelled(boolean cancel) {
    cancelled = cancel;
  }
}
