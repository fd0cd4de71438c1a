// Stand-in for the Minecraft server: delivers packets to a player: a GAME_INFO chat packet becomes the action bar, any other a chat message.
package net.minecraft.server.v1_13_R2;

import org.bukkit.entity.Player;

public class PlayerConnection {
    private final Player player;

    public PlayerConnection(Player player) {
        this.player = player;
    }

    public void sendPacket(PacketPlayOutChat packet) {
        if (packet.type == ChatMessageType.GAME_INFO) {
            player.setActionBar(packet.component.getText());
        } else {
            player.sendMessage(packet.component.getText());
        }
    }
}
