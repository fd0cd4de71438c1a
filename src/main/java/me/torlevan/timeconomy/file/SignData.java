package me.torlevan.timeconomy.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.logging.Level;

import me.torlevan.timeconomy.Main;

import org.apache.commons.io.FileUtils;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Wraps signdata.yml in the plugin data folder; the FileConfiguration is loaded lazily on the
 * first getConfig call and cached until reloadCustomConfig runs again.
 */
public class SignData { 
  
	private Main plugin; 
	private File file; 
	private File f =null; 
	private FileConfiguration config = null; 
  
	public SignData(Main plugin) { 
    	this.plugin= plugin; 
        f = new File(plugin.getDataFolder(), "signdata.yml"); 
        
    } 
  
    /** 
     * Reloads our yml file. This is automatically called when we get the config the first time. 
     */ 
    public void reloadCustomConfig() { 
    // The constructor already sets f, so this branch only matters if f was cleared elsewhere.
    if (f == null) { 
    f = new File(plugin.getDataFolder(), "signdata.yml"); 
    } 
    //Create our YamlConfiguration using our file. 
    config= YamlConfiguration.loadConfiguration(f); 
          
    // Look for config defaults in jar 
    try { 
        Reader defConfigStream; 
        defConfigStream = new InputStreamReader(this.plugin.getResource("signdata.yml"),"UTF8"); 
        if (defConfigStream != null) { 
      YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream); 
                    // Defaults only fill gets for missing keys; they are not written to disk by
                    // save.
                    config.setDefaults(defConfig); 
                } 
    } catch (UnsupportedEncodingException e) { 
        e.printStackTrace(); 
    } 
    } 

    /** 
     * Get a FileConfiguration object to modify the yml file. 
     * @return a FileConfiguration object 
     */ 

    public FileConfiguration getConfig() { 
    if (config == null) { 
    //If "config" is null, then reload. 
    this.reloadCustomConfig(); 
    } 
    //Return our object. 
    return config; 
    } 

    /** 
     * Save the config outside of this class, to a .yml. 
     */ 

    public void saveConfig() { 
    // Saving before any load is a silent no-op, since there is nothing in memory to write.
    if (config == null || f== null) { 

    }else { 
    try { 
    getConfig().save(f); 
    }catch (IOException ex) { 
    plugin.getLogger().log(Level.SEVERE, "Could not save config to "+ f, ex); 
    } 
    } 
    } 

    /** 
     * Copies the default yml out of the jar if the file doesn't exist yet. 
     */ 
    public void saveDefaultConfig() { 
    // An existing file is never overwritten, so recorded sign owners survive restarts.
    if (!f.exists()) { 
    try { 
    FileUtils.copyInputStreamToFile(plugin.getResource("signdata.yml"), new File(plugin.getDataFolder(), "signdata.yml")); //Use .copyInputStream... to move our signdata.yml out of the plugin jar into plugin folder. 
    config = getConfig(); 
    // The Signs section is written at once, so the file holds that root key even before any sign
    // is stored.
    config.createSection("Signs"); 
    saveConfig(); 
    plugin.getLogger().info("signData.yml created!"); 
    } catch (IOException e) { 
    e.printStackTrace(); 
    } 
    } 
    }       
      
}
