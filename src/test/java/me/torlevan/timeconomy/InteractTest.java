/*
 * Checks the interact handler. A TimeNote adds its amount to the timer. TimeShop signs sell items
 * for time, TimeSell signs buy items for time, and TimeBuy signs sell from the chest behind them
 * and pay the sign's writer. That payment goes to the writer's running timer when online and to
 * the time stored for them when offline. It also checks each refusal.
 */
package me.torlevan.timeconomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class InteractTest extends PluginTestCase {
    /** A wall sign at x, 64, 4 hanging on a chest at x, 64, 5, written by writer. */
    private Block sign(int x, Player writer, String... lines) {
        // The chest is at z 5, and the sign one block north at z 4 hangs on it, so the handler
        // finds the chest from the sign's attached face.
        Block chest = world.getBlockAt(x, 64, 5);
        chest.setType(Material.CHEST);
        Block sign = chest.getRelative(BlockFace.NORTH);
        sign.setType(Material.WALL_SIGN);
        // The lines are typed by the writer, and for a TimeBuy sign the writer becomes the owner
        // who is paid.
        writer.writeSign(sign, lines);
        return sign;
    }

    @Test
    public void rightClickingATimeNoteAddsItToTheTimer() throws Exception {
        start();
        Player alice = op("Alice");
        seconds(1);
        alice.performCommand("slip create 0:0:1:0:0");
        // No block is clicked; a TimeNote in the main hand is handled before any sign.
        alice.rightClick(null);
        seconds(1);
        assertEquals("TimeNote of 0:0:1:0:0 added to your timer!", told(alice));
        // 0:0:6:23:58 plus a day is 0:0:7:23:58, which reads 0:0:7:23:56 a second later.
        assertEquals("0:0:7:23:56", timer(alice));
        // The only note is used up, so the hand slot is emptied.
        assertNull(alice.getInventory().getItem(0));
    }

    @Test
    public void timeShopSellsForTimeAndRefusesAPriceAboveTheTimer() throws Exception {
        start();
        Player admin = op("Admin");
        Player alice = server.join("Alice");
        Block cheap = sign(1, admin, "timeshop", "2", "diamond", "0:0:1:0:0");
        Block dear = sign(3, admin, "timeshop", "2", "diamond", "0:1:0:0:0");
        seconds(1);
        alice.rightClick(cheap);
        seconds(1);
        assertEquals("You bought 2 diamond for 0:0:1:0:0", told(alice));
        // A day is taken from 0:0:6:23:58.
        assertEquals("0:0:5:23:56", timer(alice));
        alice.rightClick(dear);
        // A week is more than about six days: after borrowing, the years field goes below zero, so
        // the sale is refused.
        assertEquals("You do not have enough time on your timer for this purchase!", told(alice));
        // Holding two diamonds but not three shows that the refused sale gave nothing.
        assertFalse(alice.getInventory().containsAtLeast(new ItemStack(Material.DIAMOND), 3));
        assertTrue(alice.getInventory().containsAtLeast(new ItemStack(Material.DIAMOND), 2));
    }

    @Test
    public void timeSellBuysItemsForTimeAndRefusesWithoutThem() throws Exception {
        start();
        Player admin = op("Admin");
        Player alice = server.join("Alice");
        Block sell = sign(1, admin, "timesell", "3", "iron_ingot", "0:0:0:1:0");
        seconds(1);
        alice.rightClick(sell);
        assertEquals("You do not have 3 iron_ingot to sell!", told(alice));
        alice.getInventory().addItem(new ItemStack(Material.IRON_INGOT, 4));
        alice.rightClick(sell);
        seconds(1);
        assertEquals("You sold 3 iron_ingot for 0:0:0:1:0", told(alice));
        // Time is added field by field without carrying, so 23 hours plus one reads 24.
        assertEquals("0:0:6:24:56", timer(alice));
        // Three of the four ingots were taken, leaving one.
        assertFalse(alice.getInventory().containsAtLeast(new ItemStack(Material.IRON_INGOT), 2));
    }

    @Test
    public void timeBuyPaysItsOwnerOnlineAndOfflineAndRefusesWhenEmpty() throws Exception {
        start();
        Player bob = server.join("Bob");
        Player alice = server.join("Alice");
        Block buy = sign(1, bob, "timebuy", "1", "bread", "0:0:1:0:0");
        Inventory chest = ((Chest) world.getBlockAt(1, 64, 5).getState()).getInventory();
        chest.addItem(new ItemStack(Material.BREAD, 2));
        seconds(1);
        alice.rightClick(buy);
        seconds(1);
        assertEquals("You bought 1 bread for 0:0:1:0:0", told(alice));
        assertEquals("0:0:5:23:56", timer(alice));
        // Bob is online in the configured world, so his running timer gains the day.
        assertEquals("0:0:7:23:56", timer(bob));
        server.quit(bob);
        alice.rightClick(buy);
        // After Bob quits, the day is added to the time stored for him: 0:0:7:23:56 becomes
        // 0:0:8:23:56.
        assertEquals("0:0:8:23:56", stored(bob));
        assertTrue(alice.getInventory().containsAtLeast(new ItemStack(Material.BREAD), 2));
        seconds(1);
        alice.rightClick(buy);
        // The chest started with two loaves and both are sold, so the third purchase is refused.
        assertEquals("This shop is out of stock!", told(alice));
    }
}
