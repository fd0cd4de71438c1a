/*
 * Checks that leaving the one configured world stores the player's time and bank balance and
 * clears the sidebar. It also checks that coming back resumes the timer from the stored
 * 0:0:5:23:56 instead of starting over.
 */
package me.torlevan.timeconomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.Test;

public class WorldChangeTest extends PluginTestCase {
    @Test
    public void leavingStoresTimeAndBankAndComingBackStartsFromThem() throws Exception {
        start("world", "false");
        Player alice = server.join("Alice");
        seconds(1);
        alice.performCommand("time deposit 0:0:1:0:0");
        seconds(1);
        alice.teleport(new Location(nether, 0, 64, 0));
        // Three seconds outside the world leave the stored 5:23:56 unchanged.
        seconds(3);
        assertEquals("0:0:5:23:56", stored(alice));
        assertEquals("0:0:1:0:0", data("bankdata.yml").getString("Bank." + alice.getUniqueId() + ".Balance"));
        assertTrue(alice.getSidebar().isEmpty());
        alice.teleport(new Location(world, 0, 64, 0));
        seconds(1);
        assertEquals("0:0:5:23:54", timer(alice));
    }
}
