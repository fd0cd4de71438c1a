/*
 * Freezes running holograms when their chunk unloads. For each stored hologram location in the
 * unloading chunk, the owner's location list from the hologram database is scanned for that same
 * location. If its hologram is running, it is switched to a still display of the owner's stored
 * time. Online and offline owners follow the same steps and differ only in the player object
 * passed to the time lookup.
 */
package me.torlevan.timeconomy.listeners;

import java.util.ArrayList;
import java.util.UUID;

import me.torlevan.timeconomy.Main;
import me.torlevan.timeconomy.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.ChunkUnloadEvent;

public class ChunkUnload implements Listener {
    private Main main;
    private Main plugin;

    public ChunkUnload(Main main, Main plugin) {
        this.main = main;
        this.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onChunkUnload(ChunkUnloadEvent e) {
        // Only holograms in the unloading chunk are frozen.
        for(Location location : main.holograms.keySet()) {
            if(location.getChunk().equals(e.getChunk())) {
                UUID pluuid = main.holograms.get(location).getPlayerUUID();
                if(Bukkit.getPlayer(pluuid) != null) {
                    Player p = Bukkit.getPlayer(pluuid);
                    // Owners with no entry in the hologram database are skipped, even when a
                    // hologram is stored for them in main.holograms.
                    if(main.getHoloData().containsUUID(pluuid)) {
                        ArrayList<Location> loc = main.getHoloData().getLocation(pluuid);
                        for (Location locat : loc) {
                            // The isRunning check stops holograms that are already still from
                            // being converted a second time.
                            if(locat.equals(location) && main.holograms.get(locat).isRunning()) {
                                int[] times = main.getPlayerData().getPlayerTimes(p);
                                // The same five-field colon format is used as on chunk load, for
                                // example "&a1:2:3:4:5".
                                String time = Utils.chat("&a" + times[0] + ":" + times[1] + ":" + times[2] + ":" + times[3] + ":" + times[4]);
                                main.holograms.get(locat).runToStill(time, locat);
                            }
                        }
                    }
                }else{
                    // An offline owner is looked up as an OfflinePlayer, so the stored time can
                    // still be fetched and shown.
                    OfflinePlayer p = Bukkit.getOfflinePlayer(pluuid);
                    if(main.getHoloData().containsUUID(pluuid)) {
                        ArrayList<Location> loc = main.getHoloData().getLocation(pluuid);
                        for (Location locat : loc) {
                            if(locat.equals(location) && main.holograms.get(locat).isRunning()) {
                                int[] times = main.getPlayerData().getPlayerTimes(p);
                                String time = Utils.chat("&a" + times[0] + ":" + times[1] + ":" + times[2] + ":" + times[3] + ":" + times[4]);
                                main.holograms.get(locat).runToStill(time, locat);
                            }
                        }
                    }
                }
            }
        }
    }
}
