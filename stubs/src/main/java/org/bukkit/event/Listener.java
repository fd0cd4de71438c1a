// Stand-in for the Minecraft server: a holder of event handler methods.
package org.bukkit.event;

public interface Listener {
}
