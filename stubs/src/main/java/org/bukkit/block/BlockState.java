// Stand-in for the Minecraft server: the state of a block.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    /** The legacy data: for a sign, a material.Sign that knows which face it hangs on (down, for a standing sign). */
    public MaterialData getData() {
        return block.getType() == Material.WALL_SIGN ? new org.bukkit.material.Sign(block.getFacing())
                : block.getType() == Material.SIGN ? new org.bukkit.material.Sign(BlockFace.UP) : new MaterialData();
    }
}
