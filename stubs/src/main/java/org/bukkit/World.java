// Stand-in for the Minecraft server: a world of blocks, chunks and entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();
    private final Map<String, Chunk> chunks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + ":" + y + ":" + z, k -> new Block(this, x, y, z));
    }

    public Chunk getChunkAt(int x, int z) {
        return chunks.computeIfAbsent(x + ":" + z, k -> new Chunk());
    }

    public boolean isChunkLoaded(int x, int z) {
        return getChunkAt(x, z).isLoaded();
    }

    public Entity spawnEntity(Location loc, EntityType type) {
        // Ignores type and always makes an armor stand, while Bukkit spawns an entity of the type
        // asked for.
        Entity e = new ArmorStand(loc);
        entities.add(e);
        return e;
    }

    public Item dropItem(Location loc, ItemStack item) {
        Item e = new Item(loc, item);
        entities.add(e);
        return e;
    }

    /** The entities within x, y and z blocks of loc along each axis. */
    public Collection<Entity> getNearbyEntities(Location loc, double x, double y, double z) {
        List<Entity> near = new ArrayList<>();
        for (Entity e : entities) {
            Location l = e.getLocation();
            if (Math.abs(l.getX() - loc.getX()) <= x && Math.abs(l.getY() - loc.getY()) <= y && Math.abs(l.getZ() - loc.getZ()) <= z) {
                near.add(e);
            }
        }
        return near;
    }

    /**
     * Gives the world's own list, so changing it changes the world; Bukkit returns a new list.
     */
    public List<Entity> getEntities() {
        return entities;
    }
}
