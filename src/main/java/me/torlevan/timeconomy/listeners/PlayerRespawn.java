package me.torlevan.timeconomy.listeners;

import me.torlevan.timeconomy.Main;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

/**
 * Starts the timer again, from the time stored at death, for a player who respawns in the
 * configured world.
 */
public class PlayerRespawn implements Listener {
    private Main main;
    private Main plugin;

    public PlayerRespawn(Main main, Main plugin) {
        this.main = main;
        this.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent e) {
        // Checks the world of the respawn point, not the world the player died in.
        if(plugin.getConfig().getString("world_setup").equals("all") || plugin.getConfig().getString("world_setup").equals(e.getRespawnLocation().getWorld().getName())) {
            // The player is a returning one, so the countdown resumes from the time PlayerDeath
            // stored.
            PlayerJoin.startTimer(main, e.getPlayer());
        }
    }
}
