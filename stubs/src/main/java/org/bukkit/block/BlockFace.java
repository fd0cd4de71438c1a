// Stand-in for the Minecraft server: the sides of a block, the four that a wall sign can face, then up and down.
package org.bukkit.block;

public enum BlockFace {
    /**
     * Only six faces; Bukkit also has diagonals and SELF.
     */
    NORTH(0, 0, -1), EAST(1, 0, 0), SOUTH(0, 0, 1), WEST(-1, 0, 0), UP(0, 1, 0), DOWN(0, -1, 0);

    final int x;
    final int y;
    final int z;

    BlockFace(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockFace getOppositeFace() {
        return values()[ordinal() < 4 ? (ordinal() + 2) % 4 : 9 - ordinal()];
    }
}
