// Stand-in for the Minecraft server: where an objective is shown.
package org.bukkit.scoreboard;

public enum DisplaySlot {
    /**
     * Only SIDEBAR here; Bukkit also has PLAYER_LIST and BELOW_NAME.
     */
    SIDEBAR
}
