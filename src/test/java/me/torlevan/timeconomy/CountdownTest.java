/*
 * Runs with the timer on the sidebar and on the action bar and checks that the countdown ticks,
 * shows its heading on the sidebar, and kills the player and stores zero time when it reaches
 * 0:0:0:0:0.
 */
package me.torlevan.timeconomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;

/** The countdown on the sidebar ("false") and on the action bar, and dying when it runs out. */
@RunWith(Parameterized.class)
public class CountdownTest extends PluginTestCase {
    @Test
    public void eachSecondTakesAMinuteAndTwelveSecondsAndTheEndKills() throws Exception {
        start("all", scoreboardDisabled);
        Player admin = op("Admin");
        Player alice = server.join("Alice");
        seconds(1);
        assertEquals("0:0:6:23:58", timer(alice));
        seconds(1);
        assertEquals("0:0:6:23:57", timer(alice));
        if (scoreboardDisabled.equals("false")) {
            assertEquals("Time left:", ChatColor.stripColor(alice.getSidebar().get(1)));
        }
        admin.performCommand("time set Alice 0:0:0:0:1");
        // After five seconds the one minute has reached zero, but Alice is still alive; the next
        // second kills her.
        seconds(5);
        assertFalse(alice.isDead());
        assertEquals("0:0:0:0:0", timer(alice));
        seconds(1);
        assertTrue(alice.isDead());
        // Her death stores the zero timer.
        assertEquals("0:0:0:0:0", stored(alice));
    }
}
