// Stand-in for the Minecraft server: the state of a block.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    /** The legacy data: for a wall sign, a material.Sign that knows which face it hangs on. */
    public MaterialData getData() {
        return block.getType() == Material.WALL_SIGN ? new org.bukkit.material.Sign(block.getFacing()) : new MaterialData();
    }
}
