// Stand-in for the Minecraft server: an item lying on the ground.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
    private final ItemStack item;

    public Item(Location location, ItemStack item) {
        super(UUID.randomUUID(), location);
        this.item = item;
    }

    public ItemStack getItemStack() {
        return item;
    }
}
