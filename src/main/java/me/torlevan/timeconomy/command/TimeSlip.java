/*
 * Handles /slip for players in the configured world. "create <amount>" checks the timenote.create
 * permission, validates an amount of five colon-separated numbers and hands the player a paper
 * TimeNote item that carries the amount in its lore, while "help" prints usage. Console senders
 * are refused, and every path returns true, so Bukkit never prints the plugin.yml usage text.
 */
package me.torlevan.timeconomy.command;

import java.util.ArrayList;
import java.util.List;

import me.torlevan.timeconomy.Main;
import me.torlevan.timeconomy.utils.Utils;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class TimeSlip implements CommandExecutor{
    private Main main;
    private Main plugin;
    public TimeSlip(Main plugin, Main main){
        this.plugin = plugin;
        this.main = main;
        // getCommand returns null when slip is not declared in plugin.yml, so the declaration is
        // required.
        plugin.getCommand("slip").setExecutor(this);
    }
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        if(sender instanceof Player) {
            Player p = (Player) sender;
            if (plugin.getConfig().getString("world_setup").equals("all") || plugin.getConfig().getString("world_setup").equals(p.getWorld().getName())) {
                // Only exactly two arguments with a lowercase "create" reach the creation path;
                // other input falls through to the help check.
                if (args.length == 2 && args[0].equals("create")) {
                    if (!p.hasPermission("timenote.create")) {
                        p.sendMessage(Utils.chat("&cYou do not have permission to create this note!"));
                        return true;
                    } else if (args[1].contains(":")) {
                        // split drops trailing empty strings, so "1:2:3:4:" yields four parts and
                        // is rejected, while "1::2:3:4" keeps an empty part that then fails the
                        // pattern.
                        String[] split = args[1].split(":");
                        // Counts fields minus one rather than colons; "0:1:2:12:30" gives five
                        // parts, so 4.
                        int delimcount = split.length - 1;
                        // Index of the field being checked, zero for years.
                        int count = 0;
                        if (delimcount == 4) {
                            for (String part : split) {
                                // Digits only, nine at most, with no leading zero; a leading
                                // sign, a space or "05" is rejected.
                                if (part.matches("(0|[1-9]\\d{0,8})")) {
                                    // The first field, years, may have up to nine digits; the other
                                    // four must be one or two digits, e.g. 99 at most.
                                    if (count > 0) {
                                        if (!(part.length() > 0 && part.length() < 3)) {
                                            p.sendMessage(Utils.chat("&cInvalid command syntax!Parameters can not be 3 characters unless in years."));
                                            return true;
                                        }
                                    }
                                    count++;
                                } else {
                                    p.sendMessage(Utils.chat("&cInvalid command syntax!Please enter integer arguments. y:w:d:h:m"));
                                    return true;
                                }
                            }
                        }else {
                            p.sendMessage(Utils.chat("&cInvalid command syntax!Please enter integer arguments. y:w:d:h:m"));
                            return true;
                        }
                    } else {
                        p.sendMessage(Utils.chat("&cInvalid command syntax!Please enter integer arguments. y:w:d:h:m"));
                        return true;
                    }
                    // Reached only after all five fields passed; the amount is kept solely as
                    // green lore text, e.g. "&a0:1:2:12:30".
                    ItemStack item = new ItemStack(Material.PAPER,1);
                    ItemMeta meta = item.getItemMeta();
                    List<String> lore = new ArrayList<>();
                    lore.add(Utils.chat("&a"+args[1]));
                    meta.setLore(lore);
                    meta.setDisplayName(Utils.chat("&d[&aTimeNote&d]"));
                    item.setItemMeta(meta);
                    Inventory in = p.getInventory();
                    // firstEmpty is -1 when no slot is free; the note is then dropped at the
                    // player's location instead.
                    if(in.firstEmpty() != -1){
                        in.addItem(item);
                        p.sendMessage(Utils.chat("&bTimeNote of &a"+args[1]+" &dsucessfully created!"));
                    }else{
                        p.getWorld().dropItem(p.getLocation(),item);
                        p.sendMessage(Utils.chat("&bTimeNote of &a"+args[1]+" &dsucessfully created! &2Note was &4&lDROPPED &2at your feet because your inventory was full!"));
                    }
                }
                // A separate check, not an else: it needs exactly the single argument "help" and
                // no permission.
                if(args.length == 1 && args[0].equals("help")){
                    p.sendMessage(Utils.chat("&2/slip create <time amount> &cadmin command used to create a clickable timenote that deposits the specified amount to the target players timer. Number format y:w:d:h:m"));
                }
            }else{
                // Shown for any arguments when the world check fails, before the subcommand is
                // looked at.
                p.sendMessage(Utils.chat("&cYou are not in the correct world to make this slip!"));
            }
        }else{
            sender.sendMessage("Only players can execute this command!");
        }
        return true;
    }

}
