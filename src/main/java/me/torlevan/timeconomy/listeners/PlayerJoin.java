package me.torlevan.timeconomy.listeners;

import me.torlevan.timeconomy.Main;
import me.torlevan.timeconomy.runnable.ActionBarRunnable;
import me.torlevan.timeconomy.runnable.ScoreBoardTimer;
import me.torlevan.timeconomy.time.PlayerInfo;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Starts the timer of a player who joins in the configured world, loads their bank balance and
 * sets their holograms going again.
 */
public class PlayerJoin implements Listener {
    private Main main;
    private Main plugin;

    public PlayerJoin(Main main, Main plugin) {
        this.main = main;
        this.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // Joins outside the configured world start no timer and load no balance.
        if(plugin.getConfig().getString("world_setup").equals("all") || plugin.getConfig().getString("world_setup").equals(p.getWorld().getName())) {
            startTimer(main, p);
            loadBank(main, p);
            // Only the joining player's holograms are affected. Each hologram's chunk is loaded
            // before it runs again.
            for (Location locat : main.holograms.keySet()) {
                if (main.holograms.get(locat).getPlayerUUID().equals(p.getUniqueId())) {
                    locat.getChunk().load();
                    main.holograms.get(locat).runHologram(locat);
                }
            }
        }
    }

    /**
     * Starts the player's timer on the sidebar or the action bar, replacing any earlier entry; a new
     * player starts at starting_time_balance days, a returning one at the time stored for them.
     */
    public static void startTimer(Main main, Player p) {
        // The setting is compared with the string "false"; any other value uses the action bar.
        if(main.getConfig().getString("scoreboard_disabled").equals("false")) {
            main.scoreboard.put(p.getUniqueId(), new ScoreBoardTimer(main, main));
            main.scoreboard.get(p.getUniqueId()).setScoreBoard(p, p.hasPlayedBefore());
        }else{
            main.actionbar.put(p.getUniqueId(), new ActionBarRunnable(main, main));
            main.actionbar.get(p.getUniqueId()).runActionBar(p);
        }
    }

    /**
     * Puts the balance that bankdata.yml keeps as "y:w:d:h:m" into main.playerBank.
     */
    public static void loadBank(Main main, Player p) {
        // With no entry in bankdata.yml, playerBank gets no entry for the player.
        if(main.getBankData().playerInFile(p)) {
            String[] split = main.getBankData().returnTime(p).split(":");
            // Five fields of "y:w:d:h:m": "1:0:2:3:45" gives 1 year, 0 weeks, 2 days, 3 hours and
            // 45 minutes.
            main.playerBank.put(p.getUniqueId(), new PlayerInfo(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), Integer.parseInt(split[3]), Integer.parseInt(split[4])));
        }
    }
}
