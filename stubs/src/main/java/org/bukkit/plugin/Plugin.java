// Stand-in for the Bukkit API: a plug-in of the server.
package org.bukkit.plugin;

public interface Plugin {
}
