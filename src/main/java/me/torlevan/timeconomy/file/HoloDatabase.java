/*
 * Keeps Main.holograms, a Location-to-Hologram map, in step with the Holograms section of
 * holodata.yml, whose entries are keyed "world:x:y:z" and hold a Reference and an Owner UUID.
 * saveToMaps rebuilds the map at enable, and writeToStorage writes it back and empties it at
 * disable, so between those calls the map is the working copy. The lookups search the map by UUID
 * or by a 2-block radius, or search the file by that radius.
 */
package me.torlevan.timeconomy.file;

import java.util.ArrayList;
import java.util.UUID;

import me.torlevan.timeconomy.Main;
import me.torlevan.timeconomy.holograms.Hologram;
import me.torlevan.timeconomy.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class HoloDatabase {
    private HoloData data;
    private Main main;
    private Main plugin;
    private FileConfiguration config;
    public HoloDatabase(HoloData data, Main main, Main plugin){
        this.main = main;
        this.plugin = plugin;
        this.data = data;
    }
    public void writeToStorage(){
        config = data.getConfig();
        for(Location loc : main.holograms.keySet()) {
            // Block coordinates floor the position, so x = -3.2 is stored as -4, giving a key such
            // as "world:-4:64:10".
            String locat = loc.getWorld().getName() + ":" + loc.getBlockX() + ":" + loc.getBlockY() + ":" + loc.getBlockZ();
            UUID uuid = main.holograms.get(loc).getReferenceUUID();
            // Only sets keys; file entries with no map entry stay, so removal goes through
            // clearEntry.
            config.set("Holograms." + locat + ".Reference", uuid.toString());
            config.set("Holograms." + locat + ".Owner", main.holograms.get(loc).getPlayerUUID().toString());
        }
        data.saveConfig();
        // Cleared after saving, so a second call writes nothing new.
        main.holograms.clear();
        plugin.getLogger().info("Holograms saved!");
    }
    public void clearEntry(Location loc,UUID uuid){
        config = data.getConfig();
        // Runs only when some stored hologram lies within 2 blocks of loc; then every entry whose
        // Reference equals uuid is removed, wherever it is. The file is saved either way.
        if(locationInFile(loc)){
            for(String ud : config.getConfigurationSection("Holograms").getKeys(false)) {
                // A Reference that is not a valid UUID string makes fromString throw.
                UUID uid = UUID.fromString(config.getString("Holograms." + ud + ".Reference"));
                if(uid.equals(uuid)) {
                    config.set("Holograms." + ud, null);
                }
            }
        }
        data.saveConfig();
    }
    public void saveToMaps(){
        config = data.getConfig();
        for(String key : config.getConfigurationSection("Holograms").getKeys(false)) {
            String[] parts = key.split(":");
            // Bukkit.getWorld returns null for an unloaded or renamed world; such an entry is passed
            // over and stays in the file.
            Location loc = new Location(Bukkit.getWorld(parts[0]),Double.parseDouble(parts[1]), Double.parseDouble(parts[2]), Double.parseDouble(parts[3]));
            if(loc.getWorld() == null){
                continue;
            }
            UUID uuid = UUID.fromString(config.getString("Holograms." + key + ".Reference"));
            UUID pluuid = UUID.fromString(config.getString("Holograms." + key + ".Owner"));
            Hologram holo = new Hologram(main,plugin,uuid,pluuid);
            loc.getChunk().load();
            // An online owner in the configured world gets a running hologram; otherwise the
            // owner's stored times are shown as fixed green text, e.g. {0,1,2,12,30} as
            // "0:1:2:12:30".
            if(Bukkit.getPlayer(pluuid) != null){
                Player pl = Bukkit.getPlayer(pluuid);
                if(pl.getWorld().getName().equals(plugin.getConfig().getString("world_setup")) || plugin.getConfig().getString("world_setup").equals("all")){
                    holo.runHologram(loc);
                }else{
                    int[] times = main.getPlayerData().getPlayerTimes(pl);
                    String time = Utils.chat("&a" + times[0] + ":" + times[1] + ":" + times[2] + ":" + times[3] + ":" + times[4]);
                    holo.stillHologram(time,loc);
                }
            }else{
                OfflinePlayer pl = Bukkit.getOfflinePlayer(pluuid);
                int[] times = main.getPlayerData().getPlayerTimes(pl);
                String time = Utils.chat("&a" + times[0] + ":" + times[1] + ":" + times[2] + ":" + times[3] + ":" + times[4]);
                holo.stillHologram(time,loc);
            }
            // The key is rebuilt from the stored whole-block coordinates, e.g. 10.0, not from the
            // original position.
            main.holograms.put(loc,holo);
        }
        plugin.getLogger().info("Holograms loaded!");
    }
    /**
     * True when any hologram has uuid as its reference or as its owner.
     */
    public boolean containsUUID(UUID uuid){
        boolean check = false;
        for(Location loc : main.holograms.keySet()){
            if(main.holograms.get(loc).getReferenceUUID().equals(uuid) || main.holograms.get(loc).getPlayerUUID().equals(uuid)){
                check = true;
                break;
            }
        }
        return check;
    }
    public boolean locationInFile(Location loc){
        config = data.getConfig();
        boolean check = false;
        for(String locat : config.getConfigurationSection("Holograms").getKeys(false)){
            String[] split = locat.split(":");
            // A stored world that is not loaded gives a null world, which never equals loc's
            // world, so such entries never match and distance is not reached. E.g. stored 10:64:10
            // with loc 11.5,64,10 is 1.5 away and matches; 12.5,64,10 is 2.5 away and does not.
            Location location = new Location(Bukkit.getWorld(split[0]),Double.parseDouble(split[1]),Double.parseDouble(split[2]), Double.parseDouble(split[3]));
            // Matches any stored hologram within 2 blocks in the same world; distance throws if the
            // two locations are in different worlds.
            if(loc.getWorld().equals(location.getWorld()) && loc.distance(location) <= 2){
                check = true;
                break;
            }
        }
        return check;
    }
    /**
     * Returns the first map key within 2 blocks in the same world, or null when none; with several
     * nearby, which one wins depends on HashMap order.
     */
    public Location locationInMap(Location loc){
        Location returnlocation = null;
        for(Location locat : main.holograms.keySet()){
            if(loc.getWorld().equals(locat.getWorld()) && loc.distance(locat) <= 2){
                returnlocation = locat;
                break;
            }
        }
        return returnlocation;
    }
    /**
     * Collects every map location whose hologram has uuid as reference or owner; the list is empty
     * when none do.
     */
    public ArrayList<Location> getLocation(UUID uuid){
        ArrayList<Location> loc = new ArrayList<>();
        for(Location locat : main.holograms.keySet()){
            if(main.holograms.get(locat).getReferenceUUID().equals(uuid) || main.holograms.get(locat).getPlayerUUID().equals(uuid)){
                loc.add(locat);
            }
        }
        return loc;
    }
}
