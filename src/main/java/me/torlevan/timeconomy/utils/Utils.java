/*
 * Turns '&'-prefixed colour codes into Bukkit chat colours.
 */
package me.torlevan.timeconomy.utils;

import org.bukkit.ChatColor;

public class Utils {
    public static String chat(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }
}
