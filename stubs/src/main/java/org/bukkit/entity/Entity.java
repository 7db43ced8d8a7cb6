// Stand-in for the Bukkit API: a thing in a world.
package org.bukkit.entity;

import org.bukkit.World;

public interface Entity {
  World getWorld();

  EntityType getType();
}
