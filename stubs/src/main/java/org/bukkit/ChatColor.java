// Stand-in for the Bukkit API: the colours of chat text, each shown by its colour code.
package org.bukkit;

/**
 * Holds just two of Bukkit's colours.
 */
public enum ChatColor {
  GOLD('6'), DARK_RED('4');

  private final char code;

  ChatColor(char code) {
    this.code = code;
  }

  @Override
  public String toString() {
    return "\u00a7" + code;
  }
}
