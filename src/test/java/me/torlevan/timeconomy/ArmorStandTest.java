/*
 * Checks that taking from the invisible stand that /time hologram makes is refused, while taking
 * from an ordinary armor stand is allowed.
 */
package me.torlevan.timeconomy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.junit.Test;

public class ArmorStandTest extends PluginTestCase {
    @Test
    public void takingFromAnInvisibleStandIsCancelledAndFromAVisibleOneNot() throws Exception {
        start();
        Player alice = server.join("Alice");
        alice.performCommand("time hologram");
        // The world holds no other entity yet, so the first entity is Alice's hologram.
        ArmorStand hologram = (ArmorStand) world.getEntities().get(0);
        ArmorStand visible = (ArmorStand) world.spawnEntity(new Location(world, 9, 64, 9), EntityType.ARMOR_STAND);
        assertFalse(alice.takeFrom(hologram));
        assertTrue(alice.takeFrom(visible));
    }
}
