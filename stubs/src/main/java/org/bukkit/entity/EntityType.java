// Stand-in for the Minecraft server: the kinds of entity that can be spawned.
package org.bukkit.entity;

public enum EntityType {
    ARMOR_STAND
}
