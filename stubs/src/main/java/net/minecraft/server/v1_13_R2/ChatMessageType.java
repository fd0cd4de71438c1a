// Stand-in for the Minecraft server: where a chat packet shows: the chat, or the action bar (GAME_INFO).
package net.minecraft.server.v1_13_R2;

public enum ChatMessageType {
    /**
     * Lacks the server's SYSTEM type.
     */
    CHAT, GAME_INFO
}
