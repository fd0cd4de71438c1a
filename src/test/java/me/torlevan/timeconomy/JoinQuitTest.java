/*
 * Checks what the plugin keeps for a player across a quit and rejoin, a server stop and start, and
 * a trip out of the configured world. The countdown goes to playerdata.yml and the bank balance to
 * bankdata.yml, and both come back when the player returns. Each check reads the helpers of
 * PluginTestCase after the scheduler has advanced one or more seconds.
 */
package me.torlevan.timeconomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.junit.Test;

public class JoinQuitTest extends PluginTestCase {
    @Test
    public void timeAndBankAreStoredOnQuitAndBackOnJoin() throws Exception {
        start();
        Player alice = server.join("Alice");
        seconds(1);
        assertEquals("0:0:6:23:58", timer(alice));
        alice.performCommand("time deposit 0:0:1:0:0");
        alice.performCommand("time hologram");
        // The hologram is read back as the world's first entity, the armor stand that the command
        // above spawned.
        ArmorStand hologram = (ArmorStand) world.getEntities().get(0);
        seconds(1);
        server.quit(alice);
        // 5:23:56 is 6:23:58 less the deposited day, less two more minutes from the second before
        // quitting.
        assertEquals("0:0:5:23:56", stored(alice));
        assertEquals("0:0:1:0:0", data("bankdata.yml").getString("Bank." + alice.getUniqueId() + ".Balance"));
        // While Alice is offline the hologram keeps her stored time; these three seconds do not
        // lower it.
        seconds(3);
        assertEquals("0:0:5:23:56", ChatColor.stripColor(hologram.getCustomName()));
        alice = server.join("Alice");
        seconds(1);
        // Rejoining resumes from the stored 5:23:56, not from a fresh timer, and the hologram
        // follows the live value again.
        assertEquals("0:0:5:23:54", timer(alice));
        assertEquals("0:0:5:23:54", ChatColor.stripColor(hologram.getCustomName()));
        alice.performCommand("time balance");
        assertEquals("Your bank balance is: 0:0:1:0:0", told(alice));
    }

    @Test
    public void bankSurvivesAStopAndStartAndATripOutOfTheWorld() throws Exception {
        // Only "world" is configured, so the nether trip below leaves the timed world and comes
        // back.
        start("world", "false");
        Player alice = server.join("Alice");
        seconds(1);
        alice.performCommand("time deposit 0:0:1:0:0");
        seconds(1);
        // Stop disables and forgets the plugin and start loads it again, so the balance must be
        // read back from bankdata.yml.
        server.stop();
        server.start();
        seconds(1);
        alice.performCommand("time balance");
        assertEquals("Your bank balance is: 0:0:1:0:0", told(alice));
        alice.teleport(new Location(nether, 0, 64, 0));
        seconds(2);
        alice.teleport(new Location(world, 0, 64, 0));
        seconds(1);
        alice.performCommand("time deposit 0:0:1:0:0");
        alice.performCommand("time balance");
        // Two days shows that the stored day survived the nether trip and that the new deposit was
        // added to it.
        assertEquals("Your bank balance is: 0:0:2:0:0", told(alice));
    }

    @Test
    public void aPlayerOutsideTheConfiguredWorldGetsNoTimer() throws Exception {
        // Only the nether is timed, while Alice joins at the server's spawn, which is in "world".
        start("nether", "false");
        Player alice = server.join("Alice");
        seconds(1);
        assertTrue(alice.getSidebar().isEmpty());
    }
}
