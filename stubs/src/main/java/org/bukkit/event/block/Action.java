// Stand-in for the Minecraft server: what a player's click was aimed at.
package org.bukkit.event.block;

public enum Action {
    /**
     * Only right clicks; Bukkit also has left clicks and PHYSICAL.
     */
    RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
