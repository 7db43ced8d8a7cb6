// Stand-in for the Bukkit API: something that happens on the server.
package org.bukkit.event;

/**
 * Declares no getHandlers, unlike Bukkit's Event.
 */
public abstract class Event {
}
