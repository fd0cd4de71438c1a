/*
 * Reads and writes a player's stored time under Players.<uuid> in the YAML held by PlayerData, as
 * five integers named Years, Weeks, Days, Hours and Mins. Every method fetches the configuration
 * from PlayerData again, and each write is saved to disk at once through saveConfig.
 */
package me.torlevan.timeconomy.file;

import me.torlevan.timeconomy.Main;

import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class PlayerDatabase { 
  
    private PlayerData data; 
    private FileConfiguration config; 
    private Main plugin; 
   
    public PlayerDatabase(PlayerData data, Main plugin) { 
        this.data = data; 
        this.plugin = plugin; 
    } 
   
    /**
     * Expects times to hold at least five entries in the order years, weeks, days, hours, minutes.
     * A shorter array throws before saveConfig runs.
     */
    public void storePlayerTime(Player p, int[] times) { 
    	config = data.getConfig(); 
    	config.set("Players."+p.getUniqueId().toString()+".Years", times[0]); 
        config.set("Players."+p.getUniqueId().toString()+".Weeks", times[1]); 
    	config.set("Players."+p.getUniqueId().toString()+".Days", times[2]); 
   	 	config.set("Players."+p.getUniqueId().toString()+".Hours", times[3]); 
        config.set("Players."+p.getUniqueId().toString()+".Mins", times[4]); 
    	    	
    	data.saveConfig(); 
    } 
    
    /**
     * Uses the same UUID-keyed layout as the Player overload, so either overload reads back what
     * the other wrote.
     */
    public void storePlayerTime(OfflinePlayer p, int[] times) { 
    	config = data.getConfig(); 
    	config.set("Players."+p.getUniqueId().toString()+".Years", times[0]); 
        config.set("Players."+p.getUniqueId().toString()+".Weeks", times[1]); 
    	config.set("Players."+p.getUniqueId().toString()+".Days", times[2]); 
   	 	config.set("Players."+p.getUniqueId().toString()+".Hours", times[3]); 
        config.set("Players."+p.getUniqueId().toString()+".Mins", times[4]); 
		data.saveConfig(); 
    } 
    
    /**
     * Missing keys read as 0 unless the defaults loaded by PlayerData supply a value, so an
     * unknown player yields all zeros. The sixth slot is always 0, unlike the five-slot offline
     * overload.
     */
    public int[] getPlayerTimes(Player p) { 
    	int[] times = new int[6]; 
    	config = data.getConfig(); 
        times[0] = config.getInt("Players."+p.getUniqueId().toString()+".Years"); 
    	times[1] = config.getInt("Players."+p.getUniqueId().toString()+".Weeks"); 
    	times[2] = config.getInt("Players."+p.getUniqueId().toString()+".Days"); 
    	times[3] = config.getInt("Players."+p.getUniqueId().toString()+".Hours"); 
    	times[4] = config.getInt("Players."+p.getUniqueId().toString()+".Mins"); 
    	times[5] = 0; 
    	    	
    	return times; 
    } 
      
    public int[] getPlayerTimes(OfflinePlayer p) { 
    	int[] times = new int[5]; 
    	config = data.getConfig(); 
        times[0] = config.getInt("Players."+p.getUniqueId().toString()+".Years"); 
    	times[1] = config.getInt("Players."+p.getUniqueId().toString()+".Weeks"); 
    	times[2] = config.getInt("Players."+p.getUniqueId().toString()+".Days"); 
    	times[3] = config.getInt("Players."+p.getUniqueId().toString()+".Hours"); 
    	times[4] = config.getInt("Players."+p.getUniqueId().toString()+".Mins"); 
    	    	
    	return times; 
    } 
    
    
    /**
     * Returns false for a player never stored, because getString gives null when nothing is at the
     * path.
     */
    public boolean playerInFile(Player p) { 
    	config = data.getConfig(); 
    	if(config.getString("Players."+p.getUniqueId().toString()) != null){ 
    		return true; 
    	} 
    	return false; 
    } 
    
}
