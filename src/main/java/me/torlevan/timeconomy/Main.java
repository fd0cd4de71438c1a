/*
 * Plugin entry point that builds the file and database objects, hooks up the handlers and owns
 * state that other classes reach through its public maps. onEnable writes each bundled data file
 * before the database that wraps it is built, and constructs every listener and command. It then
 * gives players already online the timer and bank setup of a join, and loads stored holograms.
 * onDisable stores each eligible player's running timer, then writes the playerBank balances and
 * the hologram map back to their files.
 */
package me.torlevan.timeconomy;

import java.util.HashMap;
import java.util.UUID;

import me.torlevan.timeconomy.command.TimeCommand;
import me.torlevan.timeconomy.command.TimeSlip;
import me.torlevan.timeconomy.file.BankData;
import me.torlevan.timeconomy.file.BankDatabase;
import me.torlevan.timeconomy.file.HoloData;
import me.torlevan.timeconomy.file.HoloDatabase;
import me.torlevan.timeconomy.file.PlayerData;
import me.torlevan.timeconomy.file.PlayerDatabase;
import me.torlevan.timeconomy.file.SignData;
import me.torlevan.timeconomy.file.SignDatabase;
import me.torlevan.timeconomy.holograms.Hologram;
import me.torlevan.timeconomy.listeners.ArmorStandInteract;
import me.torlevan.timeconomy.listeners.ChunkLoad;
import me.torlevan.timeconomy.listeners.ChunkUnload;
import me.torlevan.timeconomy.listeners.PlayerChangeWorld;
import me.torlevan.timeconomy.listeners.PlayerDeath;
import me.torlevan.timeconomy.listeners.PlayerInteract;
import me.torlevan.timeconomy.listeners.PlayerJoin;
import me.torlevan.timeconomy.listeners.PlayerQuit;
import me.torlevan.timeconomy.listeners.PlayerRespawn;
import me.torlevan.timeconomy.listeners.SignBreak;
import me.torlevan.timeconomy.listeners.SignChange;
import me.torlevan.timeconomy.runnable.ActionBarRunnable;
import me.torlevan.timeconomy.runnable.ScoreBoardTimer;
import me.torlevan.timeconomy.time.PlayerInfo;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.ScoreboardManager;

public class Main extends JavaPlugin {
    private PlayerData playerData;
    private PlayerDatabase playerDatabase;
    public boolean chunkblock;
    private ScoreboardManager manager;
    public final HashMap<UUID,PlayerInfo> playerBank = new HashMap<>();
    /**
     * onEnable puts each eligible player in this map or in actionbar, never both, chosen by
     * scoreboard_disabled.
     */
    public final HashMap<UUID,ScoreBoardTimer> scoreboard = new HashMap<>();
    public final HashMap<Location ,Hologram> holograms = new HashMap<>();
    public final HashMap<UUID,ActionBarRunnable> actionbar = new HashMap<>();
    private BankData bank;
    private BankDatabase bankdata;
    private SignData sign;
    private SignDatabase signdata;
    private HoloData holodata;
    private HoloDatabase holo;
    @Override
    public void onEnable() {
        playerData = new PlayerData(this);
        // Default files are written before the database objects below are built, so their first
        // read finds a file on disk.
        playerData.saveDefaultConfig();
        bank = new BankData(this);
        bank.saveDefaultConfig();
        sign = new SignData(this);
        sign.saveDefaultConfig();
        holodata = new HoloData(this);
        holodata.saveDefaultConfig();
        bankdata = new BankDatabase(bank,this,this);
        playerDatabase = new PlayerDatabase(playerData,this);
        signdata = new SignDatabase(sign,this,this);
        holo = new HoloDatabase(holodata,this,this);
        manager = Bukkit.getScoreboardManager();
        // The handler objects are not kept, so each constructor has to attach itself, as TimeSlip
        // does with the /slip command.
        new PlayerJoin(this,this);
        new PlayerQuit(this,this);
        new SignChange(this,this);
        new PlayerInteract(this,this);
        new SignBreak(this,this);
        new PlayerDeath(this,this);
        new PlayerRespawn(this,this);
        new PlayerChangeWorld(this,this);
        new ArmorStandInteract(this,this);
        new ChunkLoad(this,this);
        new ChunkUnload(this,this);
        new TimeCommand(this,this);
        new TimeSlip(this,this);
        // Players already online at enable, as after a reload, fire no join event, so their setup
        // is done here; world_setup must be "all" or the player's world name.
        for(Player p : Bukkit.getServer().getOnlinePlayers()){
            if(getConfig().getString("world_setup").equals("all") || getConfig().getString("world_setup").equals(p.getWorld().getName())) {
                // Exact match: any value but the string "false", "FALSE" included, selects the
                // action bar.
                if(getConfig().getString("scoreboard_disabled").equals("false")) {
                    scoreboard.put(p.getUniqueId(), new ScoreBoardTimer(this, this));
                    scoreboard.get(p.getUniqueId()).setScoreBoard(p, true);
                }else{
                    actionbar.put(p.getUniqueId(), new ActionBarRunnable(this,this));
                    actionbar.get(p.getUniqueId()).runActionBar(p);
                }
                PlayerJoin.loadBank(this, p);
            }
        }
        // Needs playerDatabase, built above, to read stored times for the holograms of offline
        // owners.
        holo.saveToMaps();
        saveDefaultConfig();
        chunkblock = false;
    }
    public PlayerDatabase getPlayerData(){
        return playerDatabase;
    }
    public ScoreboardManager getScoreBoardManager(){
        return manager;
    }
    public BankDatabase getBankData(){
        return bankdata;
    }
    public SignDatabase getSignData(){
        return signdata;
    }
    public HoloDatabase getHoloData(){
        return holo;
    }
    @Override
    public void onDisable() {
            for(Player p : Bukkit.getServer().getOnlinePlayers()){
                if(getConfig().getString("world_setup").equals("all") || getConfig().getString("world_setup").equals(p.getWorld().getName())) {
                if(getConfig().getString("scoreboard_disabled").equals("false")) {
                    // The remaining time is read from the countdown team suffix before the timer
                    // is cancelled.
                    int[] times = getBankData().getPlayerCurrentTimer(p);
                    getPlayerData().storePlayerTime(p, times);
                    scoreboard.get(p.getUniqueId()).cancelTimer(p);
                }else{
                    // Cancelling the runnable also returns its last text, which is parsed into the
                    // same five integers.
                    int[] times = getBankData().cancelActionTimer(p);
                    getPlayerData().storePlayerTime(p, times);
                }
            }
        }
        // Every entry is written whatever its world or online state; setAccount saves the file on
        // each call, so n entries mean n writes of bankdata.yml.
        for(UUID uuid : playerBank.keySet()){
            getBankData().setAccount(Bukkit.getOfflinePlayer(uuid), playerBank.get(uuid).returnTime());
        }
        holo.writeToStorage();
    }
}
