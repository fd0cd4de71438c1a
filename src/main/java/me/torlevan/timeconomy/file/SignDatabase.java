/*
 * Tracks sign owners in the YAML held by SignData, keyed by the caller's location string under
 * Signs.<loc>, with the owner's UUID at Signs.<loc>.Owner. Every change is saved to disk at once.
 */
package me.torlevan.timeconomy.file;

import me.torlevan.timeconomy.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class SignDatabase { 
	 
    private SignData data; 
    private FileConfiguration config; 
	private Main plugin; 
	private Main main; 
   
    public SignDatabase(SignData data, Main plugin, Main main) { 
        this.data = data; 
        this.plugin = plugin; 
        this.main = main; 
    } 
   
    public void setSignOwner(Player p, String loc) { 
    	config = data.getConfig(); 
    	config.set("Signs."+loc,loc);
    	config.set("Signs."+loc+".Owner", p.getUniqueId().toString()); 
		data.saveConfig(); 
    } 
    
    public String getSignOwner(String loc) {
    	config = data.getConfig(); 
    	return config.getString("Signs."+loc+".Owner");
    } 
    
    /**
     * Setting the path to null removes the entry together with its Owner.
     */
    public void removeSign(String loc) { 
    	config = data.getConfig(); 
    	config.set("Signs."+loc,null);
		data.saveConfig(); 
    } 
    
}
