package me.torlevan.timeconomy.listeners;

import me.torlevan.timeconomy.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

/**
 * Stops the countdown of a player who dies in the configured world and stores their remaining
 * time, so that time does not run on the death screen.
 */
public class PlayerDeath implements Listener {
    private Main main;
    private Main plugin;

    /**
     * Registers itself on construction, so a second instance would handle each death twice.
     */
    public PlayerDeath(Main main, Main plugin) {
        this.main = main;
        this.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e) {
        Player p = e.getEntity();
        // world_setup is "all" or the name of one world; a death anywhere else leaves the timer
        // alone.
        if(plugin.getConfig().getString("world_setup").equals("all") || plugin.getConfig().getString("world_setup").equals(p.getWorld().getName())) {
            PlayerQuit.storeTime(main, p);
        }
    }
}
