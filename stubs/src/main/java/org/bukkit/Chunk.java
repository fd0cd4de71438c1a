// Stand-in for the Minecraft server: a 16x16 column of a world that can be loaded and unloaded.
package org.bukkit;

import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.event.world.ChunkUnloadEvent;

public class Chunk {
    private boolean loaded = true;

    public boolean isLoaded() {
        return loaded;
    }

    /** Loads the chunk, firing ChunkLoadEvent when it was unloaded. */
    public boolean load() {
        if (!loaded) {
            loaded = true;
            Bukkit.getPluginManager().callEvent(new ChunkLoadEvent(this));
        }
        return true;
    }

    /** Fires ChunkUnloadEvent and unloads the chunk, when it is loaded. */
    public boolean unload() {
        if (loaded) {
            Bukkit.getPluginManager().callEvent(new ChunkUnloadEvent(this));
            loaded = false;
        }
        // Always true; Bukkit's unload can return false.
        return true;
    }
}
