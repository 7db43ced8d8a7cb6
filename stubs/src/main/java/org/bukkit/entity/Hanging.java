// Stand-in for the Bukkit API: an entity that hangs on a block.
package org.bukkit.entity;

public interface Hanging extends Entity {
}
