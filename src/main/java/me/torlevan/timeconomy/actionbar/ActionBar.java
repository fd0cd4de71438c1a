/*
 * Sends a colored message to one player's action bar: '&' codes become color codes, the text is
 * wrapped in a JSON text component and sent as a GAME_INFO chat packet through the server's
 * internal classes for this build.
 */
package me.torlevan.timeconomy.actionbar;

import net.minecraft.server.v1_13_R2.ChatMessageType;
import net.minecraft.server.v1_13_R2.IChatBaseComponent;
import net.minecraft.server.v1_13_R2.PacketPlayOutChat;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ActionBar {
    public static void sendActionBar(Player p, String msg){
        String text = ChatColor.translateAlternateColorCodes('&', msg);

        ChatMessageType type = ChatMessageType.GAME_INFO;

        PacketPlayOutChat packet = new PacketPlayOutChat(IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + text + "\"}"), type);

        ((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
    }
}
