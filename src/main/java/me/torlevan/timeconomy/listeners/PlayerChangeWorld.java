/*
 * Moves a player's timer state into and out of the configured world on a world change. Entering
 * that world starts a scoreboard timer, or an action bar when scoreboards are disabled, loads the
 * bank and sets the player's holograms running. Leaving it saves the current time and bank
 * balance, stops the display and freezes those holograms. When world_setup is "all", only the
 * chunkblock flag is toggled.
 */
package me.torlevan.timeconomy.listeners;

import me.torlevan.timeconomy.Main;
import me.torlevan.timeconomy.runnable.ActionBarRunnable;
import me.torlevan.timeconomy.runnable.ScoreBoardTimer;
import me.torlevan.timeconomy.utils.Utils;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class PlayerChangeWorld implements Listener {
    private Main plugin;
    private Main main;
    private ScoreBoardTimer timer;
    private ActionBarRunnable action;

    public PlayerChangeWorld(Main main, Main plugin) {
        this.main = main;
        this.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onPlayerWorldChange(PlayerChangedWorldEvent e) {
        // The flag is raised for the whole handler, including the chunk loads below, and lowered
        // again on the last line.
        main.chunkblock = true;
        Player p = e.getPlayer();
        if(!plugin.getConfig().getString("world_setup").equals("all")) {
            if (p.getWorld().getName().equals(plugin.getConfig().getString("world_setup"))) {
                // Only the exact string "false" turns on the scoreboard; any other value uses the
                // action bar instead.
                if (plugin.getConfig().getString("scoreboard_disabled").equals("false")) {
                    timer = new ScoreBoardTimer(main, plugin);
                    timer.setScoreBoard(p, p.hasPlayedBefore());
                    // The new timer takes the place of any timer already kept for this UUID, so
                    // only the latest one is tracked.
                    if (main.scoreboard.containsKey(p.getUniqueId())) {
                        main.scoreboard.replace(p.getUniqueId(), timer);
                    } else {
                        main.scoreboard.put(p.getUniqueId(), timer);
                    }
                } else {
                    action = new ActionBarRunnable(main, plugin);
                    action.runActionBar(p);
                    if (main.actionbar.containsKey(p.getUniqueId())) {
                        main.actionbar.replace(p.getUniqueId(), action);
                    } else {
                        main.actionbar.put(p.getUniqueId(), action);
                    }
                }
                // The bank is loaded through PlayerJoin's shared routine, the same one used when a
                // player joins.
                PlayerJoin.loadBank(main, p);
                for (Location locat : main.holograms.keySet()) {
                    if (main.holograms.get(locat).getPlayerUUID().equals(p.getUniqueId())) {
                        // The chunk is loaded before runHologram, so each hologram starts in a
                        // loaded chunk.
                        locat.getChunk().load();
                        main.holograms.get(locat).runHologram(locat);
                    }
                }
            }
            // Leaving is tested on its own, using the world the player came from rather than the
            // world they moved to.
            if (e.getFrom().getName().equals(plugin.getConfig().getString("world_setup"))) {
                if (main.scoreboard.containsKey(p.getUniqueId())) {
                    Scoreboard board = p.getScoreboard();
                    Team team = board.getTeam("countdown");
                    // The time is parsed back from the "countdown" team suffix with colors
                    // stripped, for example "1:2:3:4:5" gives {1,2,3,4,5}. More than five fields
                    // overflows the array; a non-numeric field throws.
                    String text = team.getSuffix();
                    text = ChatColor.stripColor(text);
                    String[] times = text.split(":");
                    int[] saves = new int[5];

                    int i = 0;
                    for (String time : times) {
                        saves[i] = Integer.parseInt(time);
                        i++;
                    }

                    main.getPlayerData().storePlayerTime(p, saves);
                } else {
                    // With no scoreboard entry, the current time comes from the action bar timer
                    // kept in the bank data.
                    int[] saves = main.getBankData().getCurrentActionTimer(p);
                    main.getPlayerData().storePlayerTime(p, saves);
                }

                // The in-memory balance is written to storage here, and the entry is dropped from
                // playerBank further down.
                if (main.playerBank.containsKey(p.getUniqueId())) {
                    String balance = main.playerBank.get(p.getUniqueId()).returnTime();
                    main.getBankData().setAccount(p, balance);
                }

                if (main.scoreboard.containsKey(p.getUniqueId())) {
                    main.scoreboard.get(p.getUniqueId()).cancelTimer(p);
                    // The blank scoreboard is applied 20 ticks, about one second, after the timer
                    // is cancelled.
                    Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                        @Override
                        public void run() {
                            p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());

                        }
                    }, 20L);
                } else {
                    // This branch expects an action bar entry to exist for the player, and it
                    // cancels that entry.
                    main.actionbar.get(p.getUniqueId()).cancelActionBar(p);
                }

                main.playerBank.remove(p.getUniqueId());
                for (Location locat : main.holograms.keySet()) {
                    if (main.holograms.get(locat).getPlayerUUID().equals(p.getUniqueId())) {
                        locat.getChunk().load();
                        // The time stored just above is read back and shown on each frozen
                        // hologram.
                        int[] times = main.getPlayerData().getPlayerTimes(p);
                        String time = Utils.chat("&a" + times[0] + ":" + times[1] + ":" + times[2] + ":" + times[3] + ":" + times[4]);
                        main.holograms.get(locat).runToStill(time, locat);
                    }
                }
            }
        }
        main.chunkblock = false;
    }
}
