// Stand-in for the Minecraft server: the internal side of a player: its connection, and damage that lowers its health.
package net.minecraft.server.v1_13_R2;

import org.bukkit.entity.Player;

public class EntityPlayer {
    private final Player player;
    public final PlayerConnection playerConnection;

    public EntityPlayer(Player player) {
        this.player = player;
        this.playerConnection = new PlayerConnection(player);
    }

    /**
     * Ignores the source and always returns true; the server's version can refuse damage.
     */
    public boolean damageEntity(DamageSource source, float amount) {
        player.damage(amount);
        return true;
    }
}
