// Stand-in for the Bukkit API: the server that runs the plug-in.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {
  PluginManager getPluginManager();
}
