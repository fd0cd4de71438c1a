// Stand-in for the Minecraft server: the hand that a click was made with.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND
}
