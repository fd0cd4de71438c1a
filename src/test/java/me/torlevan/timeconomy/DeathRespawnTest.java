/*
 * Runs with both timer displays and checks how death affects the countdown. A player killed at
 * zero respawns and stays at zero until given time. A player killed by other damage has their time
 * stored at death, and it runs on again from there after respawning.
 */
package me.torlevan.timeconomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.minecraft.server.v1_13_R2.DamageSource;

import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;

/** Dying and respawning, with the timer on the sidebar ("false") and on the action bar. */
@RunWith(Parameterized.class)
public class DeathRespawnTest extends PluginTestCase {
    @Test
    public void aPlayerWhoseTimeRanOutRespawnsStillUntilGivenTime() throws Exception {
        start("all", scoreboardDisabled);
        Player admin = op("Admin");
        Player alice = server.join("Alice");
        seconds(1);
        admin.performCommand("time set Alice 0:0:0:0:1");
        // As in CountdownTest, one minute lasts five seconds and the sixth kills.
        seconds(6);
        assertTrue(alice.isDead());
        alice.respawn();
        seconds(10);
        // At zero, the respawned player is not killed again.
        assertFalse(alice.isDead());
        assertEquals("0:0:0:0:0", timer(alice));
        admin.performCommand("time give Alice 0:0:0:1:0");
        seconds(1);
        // One hour is lent down into minutes, so a second later the timer shows 0:0:0:0:58.
        assertEquals("0:0:0:0:58", timer(alice));
    }

    @Test
    public void aPlayerKilledOtherwiseRespawnsWithTheTimeTheyHad() throws Exception {
        start("all", scoreboardDisabled);
        Player alice = server.join("Alice");
        seconds(1);
        ((CraftPlayer) alice).getHandle().damageEntity(DamageSource.OUT_OF_WORLD, 100f);
        // PlayerDeath stores the time at once, before any respawn.
        assertEquals("0:0:6:23:58", stored(alice));
        seconds(5);
        alice.respawn();
        seconds(1);
        // The timer resumes from the stored 0:0:6:23:58, not from the start balance.
        assertEquals("0:0:6:23:56", timer(alice));
    }
}
