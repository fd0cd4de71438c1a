// Stand-in for the Minecraft server: the block and item types that the plugin uses or trades.
package org.bukkit;

public enum Material {
    /**
     * Holds only a few of Bukkit's materials.
     */
    AIR, PAPER, CHEST, WALL_SIGN, SIGN, DIAMOND, IRON_INGOT, BREAD
}
