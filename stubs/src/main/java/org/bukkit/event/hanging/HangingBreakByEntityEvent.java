// Stand-in for the Bukkit API: an entity breaks a hanging entity.
package org.bukkit.event.hanging;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Hanging;
import org.bukkit.event.Event;

/**
 * Bukkit's event also gives a removal cause, which this stub leaves out.
 */
public class HangingBreakByEntityEvent extends Event {
  private final Hanging hanging;
  private final Entity remover;
  private boolean cancelled;

  public HangingBreakByEntityEvent(Hanging hanging, Entity remover) {
    this.hanging = hanging;
    this.remover = remover;
  }

  public Hanging getEntity() {
    return hanging;
  }

  public Entity getRemover() {
    return remover;
  }

  public boolean isCancelled() {
    return cancelled;
  }

  public void setCancelled(boolean cancel) {
    cancelled = cancel;
  }
}
