// Stand-in for the Minecraft server: something that happened, handed to the listeners that take its type.
package org.bukkit.event;

/**
 * No HandlerList, which Bukkit events must declare.
 */
public abstract class Event {
}
