/*
 * Checks timer holograms. A hologram shows its owner's countdown while its chunk is loaded and
 * freezes while the chunk is unloaded. It shows the stored time while its owner is outside the
 * configured world. It is kept in holodata.yml across a stop and start, and a player may have only
 * one. Deleting one works next to it, even in another world, and an entry for a world that is not
 * loaded stays in the file.
 */
package me.torlevan.timeconomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.junit.Test;

public class HologramTest extends PluginTestCase {
    /**
     * Holograms are armor stands named with colored text; the colors are stripped so the name can
     * be compared with the timer.
     */
    private String shown(int index) {
        return ChatColor.stripColor(((ArmorStand) world.getEntities().get(index)).getCustomName());
    }

    @Test
    public void hologramFollowsTheCountdownWhileItsChunkIsLoaded() throws Exception {
        // Only "world" counts, so the nether is outside the configured world, and the timer is on
        // the sidebar.
        start("world", "false");
        Player alice = server.join("Alice");
        Player admin = op("Admin");
        // The admin is far from Alice, so the hologram made for Alice there sits in its own chunk.
        admin.teleport(new Location(world, 300, 64, 300));
        seconds(1);
        alice.performCommand("time hologram");
        admin.performCommand("time hologram Alice");
        seconds(1);
        // Entity 0 is the hologram Alice made herself, and entity 1 is the one the admin made for
        // her.
        assertFalse(((ArmorStand) world.getEntities().get(0)).isVisible());
        assertEquals(timer(alice), shown(0));
        assertEquals(timer(alice), shown(1));
        // Unloading the second hologram's chunk freezes it alone.
        Chunk chunk = admin.getLocation().getChunk();
        chunk.unload();
        seconds(1);
        String still = shown(1);
        seconds(1);
        // While its chunk is unloaded, the second hologram keeps one text as the timer moves on.
        assertEquals(still, shown(1));
        assertNotEquals(timer(alice), still);
        assertEquals(timer(alice), shown(0));
        chunk.load();
        seconds(1);
        assertEquals(timer(alice), shown(1));
        // A trip out of the world freezes both on the stored time, and coming back runs both.
        alice.teleport(new Location(nether, 0, 64, 0));
        seconds(1);
        // Outside the configured world, both holograms show the time stored for Alice.
        assertEquals(stored(alice), shown(0));
        assertEquals(stored(alice), shown(1));
        alice.teleport(new Location(world, 0, 64, 0));
        seconds(1);
        assertEquals(timer(alice), shown(0));
        assertEquals(timer(alice), shown(1));
    }

    @Test
    public void oneHologramAPlayerKeptAcrossAStartAndDeletedNextToIt() throws Exception {
        start();
        Player alice = server.join("Alice");
        Player admin = op("Admin");
        admin.teleport(new Location(world, 20, 64, 20));
        seconds(1);
        alice.performCommand("time hologram");
        alice.performCommand("time hologram");
        // Alice already has a hologram, so her second is refused.
        assertEquals("You can't have more than one timer hologram!", told(alice));
        admin.performCommand("time hologram Alice");
        server.stop();
        // The file holds Alice's hologram and the one the admin made for her.
        assertEquals(2, data("holodata.yml").getConfigurationSection("Holograms").getKeys(false).size());
        server.start();
        seconds(1);
        assertEquals(timer(alice), shown(0));
        assertEquals(timer(alice), shown(1));
        admin.performCommand("time hologram delete");
        assertEquals("Hologram Deleted!", told(admin));
        // Only the hologram next to the admin is removed.
        assertEquals(1, world.getEntities().size());
        assertEquals(1, data("holodata.yml").getConfigurationSection("Holograms").getKeys(false).size());
        admin.performCommand("time hologram delete");
        assertEquals("No Hologram was found at this location!", told(admin));
        // An entry in a world that is not loaded is passed over on start and kept in the file.
        server.stop();
        YamlConfiguration holo = data("holodata.yml");
        // The key has the form world:x:y:z and names a world that does not exist.
        holo.set("Holograms.gone:0:64:0.Reference", UUID.randomUUID().toString());
        holo.set("Holograms.gone:0:64:0.Owner", alice.getUniqueId().toString());
        holo.save(dataFile("holodata.yml"));
        server.start();
        seconds(1);
        // The unreadable entry does not stop Alice's hologram from running.
        assertEquals(timer(alice), shown(0));
        // A hologram in another world than the stored ones is found and deleted next to it.
        admin.teleport(new Location(nether, 10, 64, 10));
        admin.performCommand("time hologram Alice");
        admin.performCommand("time hologram delete");
        assertEquals("Hologram Deleted!", told(admin));
        server.stop();
        // Alice's hologram and the entry for the missing world remain, since the nether hologram
        // was deleted again.
        assertEquals(2, data("holodata.yml").getConfigurationSection("Holograms").getKeys(false).size());
    }
}
