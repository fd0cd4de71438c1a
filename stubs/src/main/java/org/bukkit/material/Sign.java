// Stand-in for the Minecraft server: legacy data of a sign: the face it hangs on, opposite the one it faces.
package org.bukkit.material;

import org.bukkit.block.BlockFace;

public class Sign extends MaterialData {
    private final BlockFace facing;

    public Sign(BlockFace facing) {
        this.facing = facing;
    }

    /**
     * Always the opposite face; Bukkit gives DOWN for standing signs.
     */
    public BlockFace getAttachedFace() {
        return facing.getOppositeFace();
    }
}
