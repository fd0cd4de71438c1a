/*
 * Keeps the timer and bank balance of a player who leaves in the configured world. On quit it
 * stops their countdown and writes it to playerdata.yml, writes their bank balance to bankdata.yml
 * and drops it from memory, then freezes each of their running holograms on the stored time.
 * storeTime is also called by PlayerDeath.
 */
package me.torlevan.timeconomy.listeners;

import me.torlevan.timeconomy.Main;
import me.torlevan.timeconomy.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Stores the remaining time and the bank balance of a player in the configured world who leaves
 * the server, and freezes their holograms on the stored time.
 */
public class PlayerQuit implements Listener {
    private Main main;
    private Main plugin;

    public PlayerQuit(Main main, Main plugin) {
        this.main = main;
        this.plugin = plugin;
        // Registering here means that constructing the listener is all it takes to make it active.
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        // "all" matches every world; any other value must equal the world's name exactly, so a
        // player leaving from elsewhere keeps nothing stored.
        if(plugin.getConfig().getString("world_setup").equals("all") || plugin.getConfig().getString("world_setup").equals(p.getWorld().getName())) {
            storeTime(main, p);
            if (main.playerBank.containsKey(p.getUniqueId())) {
                // The balance is saved in the same "y:w:d:h:m" form that PlayerJoin.loadBank
                // splits on the next join.
                main.getBankData().setAccount(p, main.playerBank.get(p.getUniqueId()).returnTime());
                main.playerBank.remove(p.getUniqueId());
            }
            for (Location locat : main.holograms.keySet()) {
                if (main.holograms.get(locat).getPlayerUUID().equals(p.getUniqueId()) && main.holograms.get(locat).isRunning()) {
                    // This reads what storeTime has just written, so storeTime must run before
                    // this loop or the frozen text would be stale.
                    int[] times = main.getPlayerData().getPlayerTimes(p);
                    // With 0:0:6:23:58 stored, the hologram freezes on "&a0:0:6:23:58".
                    String time = Utils.chat("&a" + times[0] + ":" + times[1] + ":" + times[2] + ":" + times[3] + ":" + times[4]);
                    main.holograms.get(locat).runToStill(time, locat);
                }
            }
        }
    }

    /**
     * Stops the player's countdown and stores the time it shows in playerdata.yml, as
     * Main.onDisable does.
     */
    public static void storeTime(Main main, Player p) {
        if(main.getConfig().getString("scoreboard_disabled").equals("false")) {
            int[] times = main.getBankData().getPlayerCurrentTimer(p);
            main.getPlayerData().storePlayerTime(p, times);
            // Assumes PlayerJoin.startTimer has put a sidebar timer for this player; the time is
            // read before it is cancelled.
            main.scoreboard.get(p.getUniqueId()).cancelTimer(p);
        }else{
            // On the action bar, one call both stops the countdown and returns its five fields.
            int[] times = main.getBankData().cancelActionTimer(p);
            main.getPlayerData().storePlayerTime(p, times);
        }
    }
}
