// Stand-in for the Bukkit API: a player.
package org.bukkit.entity;

import org.bukkit.GameMode;

public interface Player extends Entity {
  GameMode getGameMode();

  boolean hasPermission(String name);

  void sendMessage(String message);
}
