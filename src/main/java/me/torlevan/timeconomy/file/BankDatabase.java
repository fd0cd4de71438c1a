/*
 * Reads and writes player balances as strings at Bank.<uuid>.Balance in bankdata.yml, saving the
 * file after each write. It also turns a running countdown shown as colon-separated numbers into
 * five integers. That text comes either from the player's countdown scoreboard team or from the
 * player's runnable in Main.actionbar.
 */
package me.torlevan.timeconomy.file;

import me.torlevan.timeconomy.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class BankDatabase {
    private Main plugin;
    private Main main;
    private BankData data;
    private FileConfiguration config;
    public BankDatabase(BankData data, Main plugin, Main main){
        this.data = data;
        this.plugin = plugin;
        this.main = main;
    }
    /**
     * Each call saves the whole file at once; playerInFile tests for the Bank.<uuid> key set here.
     */
    public void setAccount(Player p, String time){
        config = data.getConfig();
        config.set("Bank." + p.getUniqueId().toString(),p.getUniqueId().toString());
        config.set("Bank." + p.getUniqueId().toString() + ".Balance",time);
        data.saveConfig();
    }
    public void setAccount(OfflinePlayer offlineplayer, String time){
        config = data.getConfig();
        config.set("Bank." + offlineplayer.getUniqueId().toString(),offlineplayer.getUniqueId().toString());
        config.set("Bank." + offlineplayer.getUniqueId().toString() + ".Balance",time);
        data.saveConfig();
    }
    public String returnTime(Player p){
        config = data.getConfig();
        // Returns null when the player has no entry.
        return config.getString("Bank." + p.getUniqueId() + ".Balance");
    }
    public boolean playerInFile(Player p){
        config = data.getConfig();
        if(config.contains("Bank." + p.getUniqueId())){
            return true;
        }
        return false;
    }
    /**
     * Requires a countdown team on the player's current scoreboard. After color codes are
     * stripped, "0:1:2:12:30" becomes {0,1,2,12,30}. Fewer fields leave trailing zeros, e.g.
     * "5:30" gives {5,30,0,0,0}; more than five overrun the array, and non-numbers make parseInt
     * throw.
     */
    public int[] getPlayerCurrentTimer(Player p){
        Scoreboard board = p.getScoreboard();
        Team team = board.getTeam("countdown");
        String text = team.getSuffix();
        text = ChatColor.stripColor(text);
        String[] times = text.split(":");
        int[] saves = new int[5];
        int index = 0;
        for(String time : times){
            saves[index] = Integer.parseInt(time);
            index++;
        }
        return saves;
    }
    /**
     * Parses the text returned by the runnable's cancelActionBar; getCurrentActionTimer below
     * parses returnCurrentTimer instead and does not call cancel.
     */
    public int[] cancelActionTimer(Player p){
        String text = main.actionbar.get(p.getUniqueId()).cancelActionBar(p);
        text = ChatColor.stripColor(text);
        String[] times = text.split(":");
        int[] saves = new int[5];
        int index = 0;
        for(String time : times){
            saves[index] = Integer.parseInt(time);
            index++;
        }
        return saves;
    }
    public int[] getCurrentActionTimer(Player p){
        String text = main.actionbar.get(p.getUniqueId()).returnCurrentTimer(p);
        text = ChatColor.stripColor(text);
        String[] times = text.split(":");
        int[] saves = new int[5];
        int index = 0;
        for(String time : times){
            saves[index] = Integer.parseInt(time);
            index++;
        }
        return saves;
    }
}
