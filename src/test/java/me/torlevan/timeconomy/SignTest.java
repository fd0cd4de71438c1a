/*
 * Tests shop signs as a player writes and breaks them. A valid header becomes a bracketed title,
 * and for a sign on a chest the owner is recorded in signdata.yml under a world:x:y:z key until
 * the sign is broken. The second test walks the refusals: a sign with no chest behind it, a
 * missing timeshop.create permission, timesell and timeshop headers from a non-operator, and an
 * operator's signs that each have one bad line.
 */
package me.torlevan.timeconomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.junit.Test;

/** Writing shop signs (SignChange) and breaking them (SignBreak). */
public class SignTest extends PluginTestCase {
    /**
     * Puts a wall sign at (x, 64, 4) with a chest or air at z 5 behind it. Reusing an x replaces
     * what was there, so loops can share one spot.
     */
    private Block wallSign(int x, boolean onChest) {
        world.getBlockAt(x, 64, 5).setType(onChest ? Material.CHEST : Material.AIR);
        Block sign = world.getBlockAt(x, 64, 4);
        sign.setType(Material.WALL_SIGN);
        return sign;
    }

    private static String line(Block sign, int index) {
        return ChatColor.stripColor(((Sign) sign.getState()).getLine(index));
    }

    @Test
    public void timeBuyOnAChestRecordsItsOwnerUntilBroken() throws Exception {
        start();
        Player bob = server.join("Bob");
        Block sign = wallSign(1, true);
        bob.writeSign(sign, "timebuy", "2", "diamond", "0:0:1:0:0");
        assertEquals("[TimeBuy] 2 diamond 0:0:1:0:0", line(sign, 0) + " " + line(sign, 1) + " " + line(sign, 2) + " " + line(sign, 3));
        assertEquals(bob.getUniqueId().toString(), data("signdata.yml").getString("Signs.world:1:64:4.Owner"));
        bob.breakBlock(sign);
        assertNull(data("signdata.yml").get("Signs.world:1:64:4"));
    }

    @Test
    public void signsAreRefusedOffAChestWithoutPermissionOrWithBadLines() throws Exception {
        start();
        Player bob = server.join("Bob");
        bob.writeSign(wallSign(1, false), "timebuy", "2", "diamond", "0:0:1:0:0");
        assertEquals("You must place the sign on a chest!", told(bob));
        bob.setPermission("timeshop.create", false);
        Block refused = wallSign(2, true);
        bob.writeSign(refused, "timebuy", "2", "diamond", "0:0:1:0:0");
        assertEquals("You do not have permission to create a shop!", told(bob));
        // A refused sign is left blank rather than given a [TimeBuy] title.
        assertEquals("", line(refused, 0));
        // These headers give the permission message even with no chest behind the sign, not the
        // chest message.
        for (String header : new String[]{"timesell", "timeshop"}) {
            bob.writeSign(wallSign(3, false), header, "2", "diamond", "0:0:1:0:0");
            assertEquals("You do not have permission to make this sign!", told(bob));
        }
        Player admin = op("Admin");
        // Each row spoils one field: a non-number amount, 65, an unknown item name, a letter in
        // the time, or a negative amount.
        String[][] bad = {{"abc", "diamond", "0:0:1:0:0"}, {"65", "diamond", "0:0:1:0:0"}, {"2", "dirtt", "0:0:1:0:0"}, {"2", "diamond", "0:0:x:0:0"}, {"-5", "diamond", "0:0:1:0:0"}};
        for (int i = 0; i < bad.length; i++) {
            // A fresh x for each row keeps every refused sign apart, so each blank first line
            // belongs to its own row.
            Block sign = wallSign(10 + i, false);
            admin.writeSign(sign, "timeshop", bad[i][0], bad[i][1], bad[i][2]);
            assertEquals("", line(sign, 0));
        }
    }
}
