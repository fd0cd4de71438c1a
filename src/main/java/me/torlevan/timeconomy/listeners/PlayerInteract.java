package me.torlevan.timeconomy.listeners;

import java.util.Arrays;
import java.util.UUID;

import me.torlevan.timeconomy.Main;
import me.torlevan.timeconomy.utils.Utils;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Redeems the TimeNotes that /slip create makes and trades at the shop signs that SignChange
 * writes, in the configured world.
 */
public class PlayerInteract implements Listener {
    private Main main;
    private Main plugin;

    /**
     * Registers itself on construction, so a second instance would handle each click twice.
     */
    public PlayerInteract(Main main, Main plugin) {
        this.main = main;
        this.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        // The event fires once for each hand; only the main hand's right-click counts.
        if(e.getHand() != EquipmentSlot.HAND || (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK)) {
            return;
        }
        // Outside the configured world, notes and signs do nothing.
        if(!plugin.getConfig().getString("world_setup").equals("all") && !plugin.getConfig().getString("world_setup").equals(p.getWorld().getName())) {
            return;
        }
        ItemStack item = p.getInventory().getItemInMainHand();
        // A TimeNote is recognised only as paper with exactly this coloured name; its first lore
        // line holds y:w:d:h:m.
        if(item.getType() == Material.PAPER && item.hasItemMeta() && Utils.chat("&d[&aTimeNote&d]").equals(item.getItemMeta().getDisplayName())) {
            String amount = ChatColor.stripColor(item.getItemMeta().getLore().get(0));
            addTime(p, amount.split(":"));
            // One note is used per click, and the last one empties the hand.
            if(item.getAmount() > 1) {
                item.setAmount(item.getAmount() - 1);
            }else{
                p.getInventory().setItemInMainHand(null);
            }
            p.sendMessage(Utils.chat("&2TimeNote of &a" + amount + " &2added to your timer!"));
            return;
        }
        // Null when the air is clicked.
        Block block = e.getClickedBlock();
        if(block == null || block.getType() != Material.WALL_SIGN) {
            return;
        }
        Sign sign = (Sign) block.getState();
        String header = ChatColor.stripColor(sign.getLine(0));
        if(!header.equals("[TimeShop]") && !header.equals("[TimeSell]") && !header.equals("[TimeBuy]")) {
            return;
        }
        // The lines under the header are the quantity, a material name such as "diamond", and the
        // price as y:w:d:h:m.
        int quantity = Integer.parseInt(ChatColor.stripColor(sign.getLine(1)));
        Material material = Material.valueOf(ChatColor.stripColor(sign.getLine(2)).toUpperCase());
        String price = ChatColor.stripColor(sign.getLine(3));
        String[] split = price.split(":");
        ItemStack items = new ItemStack(material, quantity);
        String goods = quantity + " " + material.name().toLowerCase();
        if(header.equals("[TimeShop]")) {
            if(takeTime(p, split)) {
                giveItems(p, new ItemStack(material, quantity));
                p.sendMessage(Utils.chat("&2You bought &a" + goods + " &2for &a" + price));
            }
        }else if(header.equals("[TimeSell]")) {
            // items already holds quantity, so removeItem takes exactly the amount that was
            // checked.
            if(p.getInventory().containsAtLeast(items, quantity)) {
                p.getInventory().removeItem(items);
                addTime(p, split);
                p.sendMessage(Utils.chat("&2You sold &a" + goods + " &2for &a" + price));
            }else{
                p.sendMessage(Utils.chat("&cYou do not have " + goods + " to sell!"));
            }
        }else{
            // The chest is the block the sign hangs on, found as SignChange finds it.
            org.bukkit.material.Sign data = (org.bukkit.material.Sign) block.getState().getData();
            Inventory chest = ((Chest) block.getRelative(data.getAttachedFace()).getState()).getInventory();
            if(!chest.containsAtLeast(items, quantity)) {
                p.sendMessage(Utils.chat("&cThis shop is out of stock!"));
            }else if(takeTime(p, split)) {
                chest.removeItem(items);
                giveItems(p, new ItemStack(material, quantity));
                Location loc = block.getLocation();
                // The owner is looked up by the sign's world and block coordinates, joined by
                // colons.
                String location = loc.getWorld().getName() + ":" + loc.getBlockX() + ":" + loc.getBlockY() + ":" + loc.getBlockZ();
                payOwner(UUID.fromString(main.getSignData().getSignOwner(location)), split);
                p.sendMessage(Utils.chat("&2You bought &a" + goods + " &2for &a" + price));
            }
        }
    }

    /**
     * Adds the price to the owner's running timer when they are online in the configured world,
     * else to the time stored for them in playerdata.yml.
     */
    private void payOwner(UUID owner, String[] split) {
        // getPlayer is null for an offline owner. An owner online in another world has no timer
        // running here, so the stored time is paid instead.
        Player op = Bukkit.getPlayer(owner);
        if(op != null && (plugin.getConfig().getString("world_setup").equals("all") || plugin.getConfig().getString("world_setup").equals(op.getWorld().getName()))) {
            addTime(op, split);
        }else{
            OfflinePlayer off = Bukkit.getOfflinePlayer(owner);
            int[] times = main.getPlayerData().getPlayerTimes(off);
            // No carrying between fields, so the stored minutes may go past 59.
            for(int i = 0; i < 5; i++) {
                times[i] = times[i] + Integer.parseInt(split[i]);
            }
            main.getPlayerData().storePlayerTime(off, times);
        }
    }

    /**
     * The five fields of the player's running timer, read as /time give reads them.
     */
    private int[] timer(Player p) {
        if(main.scoreboard.containsKey(p.getUniqueId())) {
            return main.getBankData().getPlayerCurrentTimer(p);
        }
        return main.getBankData().getCurrentActionTimer(p);
    }

    /**
     * Starts the player's countdown again from times, as /time give does.
     */
    private void restart(Player p, int[] times) {
        // Adds a sixth entry of 0 for the runnables.
        int[] stime = Arrays.copyOf(times, 6);
        if(main.scoreboard.containsKey(p.getUniqueId())) {
            main.scoreboard.get(p.getUniqueId()).cancelTimer(p);
            main.scoreboard.get(p.getUniqueId()).runScoreboard(p, p.getScoreboard(), stime);
        }else{
            main.actionbar.get(p.getUniqueId()).cancelActionBar(p);
            main.actionbar.get(p.getUniqueId()).runActionBar(stime, p);
        }
    }

    /**
     * Adds y:w:d:h:m field by field with no carrying, so 0:0:6:23:58 plus 0:0:0:1:0 is
     * 0:0:6:24:58. split needs at least five numbers.
     */
    private void addTime(Player p, String[] split) {
        int[] times = timer(p);
        for(int i = 0; i < 5; i++) {
            times[i] = times[i] + Integer.parseInt(split[i]);
        }
        restart(p, times);
    }

    /**
     * Takes y:w:d:h:m off the player's timer, borrowing from the next larger unit as /time deposit
     * does; refused, with a message, when it exceeds the timer.
     */
    private boolean takeTime(Player p, String[] split) {
        int[] times = timer(p);
        // Units of each field in the next larger one: weeks a year, days a week, hours a day, minutes an hour.
        int[] units = {52, 7, 24, 60};
        // Example: 0:0:6:0:10 minus 0:0:0:1:30 gives minutes of -20, borrowed up to 40 with hours
        // at -1. Hours then fall to -2 and are borrowed up to 22, with days at 5, giving
        // 0:0:5:22:40.
        for(int i = 4; i >= 0; i--) {
            times[i] = times[i] - Integer.parseInt(split[i]);
            // Loops because one subtraction can need several borrows. Years have nothing to borrow
            // from.
            while(i > 0 && times[i] < 0) {
                times[i - 1] = times[i - 1] - 1;
                times[i] = times[i] + units[i - 1];
            }
        }
        // Negative years mean the price was larger than the timer; in that case the countdown is
        // not restarted.
        if(times[0] < 0) {
            p.sendMessage(Utils.chat("&cYou do not have enough time on your timer for this purchase!"));
            return false;
        }
        restart(p, times);
        return true;
    }

    /**
     * Puts the items into the inventory, or drops them at the player's feet when it is full, as
     * /slip create does.
     */
    private void giveItems(Player p, ItemStack items) {
        // firstEmpty is -1 only for a full inventory. A partly filled matching stack is not
        // considered.
        if(p.getInventory().firstEmpty() != -1) {
            p.getInventory().addItem(items);
        }else{
            p.getWorld().dropItem(p.getLocation(), items);
        }
    }
}
