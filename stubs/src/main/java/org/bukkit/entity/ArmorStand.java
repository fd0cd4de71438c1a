// Stand-in for the Minecraft server: an armor stand, whose custom name can float above it.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class ArmorStand extends Entity {
    private boolean visible = true;
    private String customName;

    public ArmorStand(Location location) {
        super(UUID.randomUUID(), location);
    }

    /**
     * These five setters do nothing here, unlike the server, which applies each setting.
     */
    public void setSmall(boolean small) {
    }

    public void setInvulnerable(boolean invulnerable) {
    }

    public void setGravity(boolean gravity) {
    }

    public void setCanPickupItems(boolean pickup) {
    }

    public void setCustomNameVisible(boolean shown) {
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setCustomName(String name) {
        customName = name;
    }

    public String getCustomName() {
        return customName;
    }
}
