// Stand-in for the Minecraft server: a chest and what it holds.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Chest extends BlockState {
    private final Inventory inventory = new Inventory(27);

    public Chest(Block block) {
        super(block);
    }

    public Inventory getInventory() {
        return inventory;
    }
}
