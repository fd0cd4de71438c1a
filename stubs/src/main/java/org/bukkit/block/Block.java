// Stand-in for the Minecraft server: one block of a world, with its type, the way it faces and its state (a sign's lines, a chest's inventory).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private Material type = Material.AIR;
    private BlockFace facing = BlockFace.NORTH;
    private BlockState state;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    /** Sets the type; a sign or a chest starts with an empty state. */
    public void setType(Material type) {
        this.type = type;
        state = type == Material.WALL_SIGN || type == Material.SIGN ? new Sign(this) : type == Material.CHEST ? new Chest(this) : new BlockState(this);
    }

    /** For a wall sign, the way its front faces; it hangs on the block behind it. */
    public BlockFace getFacing() {
        return facing;
    }

    public void setFacing(BlockFace facing) {
        this.facing = facing;
    }

    /**
     * Returns the one live state, unlike Bukkit, whose snapshot applies changes only on update().
     */
    public BlockState getState() {
        if (state == null) {
            setType(type);
        }
        return state;
    }

    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x + face.x, y + face.y, z + face.z);
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public World getWorld() {
        return world;
    }
}
