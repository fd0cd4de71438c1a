// Stand-in for the Minecraft server: the server's player, which reaches its internal handle.
package org.bukkit.craftbukkit.v1_13_R2.entity;

import java.util.UUID;

import net.minecraft.server.v1_13_R2.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
    private final EntityPlayer handle = new EntityPlayer(this);

    public CraftPlayer(Server server, String name, UUID uuid, Location location) {
        super(server, name, uuid, location);
    }

    public EntityPlayer getHandle() {
        return handle;
    }
}
