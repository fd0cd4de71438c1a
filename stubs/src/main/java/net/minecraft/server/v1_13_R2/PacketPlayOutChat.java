// Stand-in for the Minecraft server: a chat packet.
package net.minecraft.server.v1_13_R2;

public class PacketPlayOutChat {
    final IChatBaseComponent component;
    final ChatMessageType type;

    public PacketPlayOutChat(IChatBaseComponent component, ChatMessageType type) {
        this.component = component;
        this.type = type;
    }
}
