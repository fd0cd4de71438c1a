/*
 * Tests the slip create command, which turns an amount of time into a paper item named [TimeNote]
 * with the amount as its first lore line. The first test fills the inventory with bread until no
 * slot is empty, so the next note is dropped into the world instead of given. The second test
 * checks the refusals and that none of them gives an item.
 */
package me.torlevan.timeconomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Test;

public class SlipTest extends PluginTestCase {
    @Test
    public void createMakesATimeNoteAndDropsItWhenTheInventoryIsFull() throws Exception {
        start();
        Player admin = op("Admin");
        admin.performCommand("slip create 0:0:1:0:0");
        assertEquals("TimeNote of 0:0:1:0:0 sucessfully created!", told(admin));
        ItemStack note = admin.getInventory().getItem(0);
        ItemMeta meta = note.getItemMeta();
        assertEquals(Material.PAPER, note.getType());
        assertEquals("[TimeNote]", ChatColor.stripColor(meta.getDisplayName()));
        assertEquals("0:0:1:0:0", ChatColor.stripColor(meta.getLore().get(0)));
        // firstEmpty gives -1 once every slot holds something, which ends the loop.
        while (admin.getInventory().firstEmpty() != -1) {
            admin.getInventory().addItem(new ItemStack(Material.BREAD, 64));
        }
        admin.performCommand("slip create 0:0:2:0:0");
        assertTrue(told(admin).endsWith("Note was DROPPED at your feet because your inventory was full!"));
        // The dropped note is the world's first entity, an item of paper.
        assertEquals(Material.PAPER, ((Item) world.getEntities().get(0)).getItemStack().getType());
    }

    @Test
    public void createIsRefusedWithoutPermissionOrWithABadAmount() throws Exception {
        start();
        Player admin = op("Admin");
        Player alice = server.join("Alice");
        alice.performCommand("slip create 0:0:1:0:0");
        assertEquals("You do not have permission to create this note!", told(alice));
        // Too few fields and a non-number each give the integer-argument message.
        for (String amount : new String[]{"1:2", "0:0:1:0", "0:0:a:0:0"}) {
            admin.performCommand("slip create " + amount);
            assertEquals("Invalid command syntax!Please enter integer arguments. y:w:d:h:m", told(admin));
        }
        // A three-digit day count is refused with its own message.
        admin.performCommand("slip create 0:0:100:0:0");
        assertEquals("Invalid command syntax!Parameters can not be 3 characters unless in years.", told(admin));
        // Slot 0 still being empty means no refused command gave a note.
        assertEquals(0, admin.getInventory().firstEmpty());
        alice.performCommand("slip help");
        assertTrue(told(alice).startsWith("/slip create <time amount>"));
    }
}
