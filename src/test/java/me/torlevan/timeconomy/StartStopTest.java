/*
 * Checks that enabling the plugin writes its five data files, and that a server stop stores an
 * online player's time in playerdata.yml without a quit, here 0:0:6:23:58 after one second.
 */
package me.torlevan.timeconomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.entity.Player;
import org.junit.Test;

public class StartStopTest extends PluginTestCase {
    @Test
    public void enablesWithItsFilesAndStoresAnOnlinePlayersTimeOnStop() throws Exception {
        start();
        for (String name : new String[]{"config.yml", "bankdata.yml", "playerdata.yml", "signdata.yml", "holodata.yml"}) {
            assertTrue(name, dataFile(name).exists());
        }
        Player alice = server.join("Alice");
        seconds(1);
        server.stop();
        assertEquals("0:0:6:23:58", stored(alice));
    }
}
