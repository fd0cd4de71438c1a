/*
 * Rebuilds stored holograms when their chunk loads. Each stored location inside the loading chunk
 * gets a fresh Hologram made from the saved reference and player UUIDs, replacing the old map
 * entry. It runs live only when its owner is online and in the configured world, or when
 * world_setup is "all". In every other case it shows a still snapshot of the owner's stored time.
 */
package me.torlevan.timeconomy.listeners;

import java.util.UUID;

import me.torlevan.timeconomy.Main;
import me.torlevan.timeconomy.holograms.Hologram;
import me.torlevan.timeconomy.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.ChunkLoadEvent;

public class ChunkLoad implements Listener {
    private Main main;
    private Main plugin;

    public ChunkLoad(Main main, Main plugin) {
        this.main = main;
        this.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onChunkLoad(ChunkLoadEvent e) {
        Chunk chunk = e.getChunk();
        for(Location loc : main.holograms.keySet()) {
            if(loc.getChunk().equals(chunk)) {
                UUID pluuid = main.holograms.get(loc).getPlayerUUID();
                UUID uuid = main.holograms.get(loc).getReferenceUUID();
                // A new Hologram is made for each match and replaces the stored one, as in
                // HoloDatabase.saveToMaps, keeping the stored reference and player UUIDs.
                Hologram holo = new Hologram(main, plugin, uuid, pluuid);
                main.holograms.put(loc, holo);
                if(Bukkit.getPlayer(pluuid) != null) {
                    Player pl = Bukkit.getPlayer(pluuid);
                    if(pl.getWorld().getName().equals(plugin.getConfig().getString("world_setup")) || plugin.getConfig().getString("world_setup").equals("all")) {
                        holo.runHologram(loc);
                    }else{
                        // The five stored time fields are joined with colons in green, so
                        // {1,2,3,4,5} becomes "&a1:2:3:4:5" before color codes are translated.
                        int[] times = main.getPlayerData().getPlayerTimes(pl);
                        String time = Utils.chat("&a" + times[0] + ":" + times[1] + ":" + times[2] + ":" + times[3] + ":" + times[4]);
                        holo.stillHologram(time,loc);
                    }
                }else{
                    // An offline owner never gets a live hologram here, and the snapshot time is
                    // read through the OfflinePlayer instead.
                    OfflinePlayer pl = Bukkit.getOfflinePlayer(pluuid);
                    int[] times = main.getPlayerData().getPlayerTimes(pl);
                    String time = Utils.chat("&a" + times[0] + ":" + times[1] + ":" + times[2] + ":" + times[3] + ":" + times[4]);
                    holo.stillHologram(time,loc);
                }
            }
        }
    }
}
