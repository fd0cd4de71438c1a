/*
 * Wraps bankdata.yml in the plugin's data folder. getConfig loads it lazily with the jar's copy as
 * defaults, saveConfig writes it back, and saveDefaultConfig creates it from the jar with an empty
 * Bank section on first run. The loaded configuration is cached, so callers share one in-memory
 * copy until the next reload.
 */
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

public class BankData {
    private Main plugin;
    private File file;
    private File f = null;
    private FileConfiguration config = null;

    public BankData(Main plugin) {
        this.plugin = plugin;
        this.f = new File(plugin.getDataFolder(), "bankdata.yml");
    }
    public void reloadCustomConfig() {
        if (f == null) {
            f = new File(plugin.getDataFolder(), "bankdata.yml");
        }
        // Reloading replaces the cached copy and drops any changes not yet saved.
        config = YamlConfiguration.loadConfiguration(f);

        // Look for defaults in the jar
        try {
            Reader defConfigStream = new InputStreamReader(plugin.getResource("bankdata.yml"), "UTF8");
            if (defConfigStream != null) {
                YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
                // Keys absent from the disk file are answered from the bundled copy.
                config.setDefaults(defConfig);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    public FileConfiguration getConfig() {
        if (config == null) {
            reloadCustomConfig();
        }
        return config;
    }
    public void saveConfig() {
        // Before the first load there is nothing in memory to write, so the call returns silently.
        if (config == null || f == null) {
            return;
        } else {
            try {
                getConfig().save(f);
            } catch (IOException ex) {
                plugin.getLogger().log(Level.SEVERE, "Could not save config to " + f, ex);
            }
        }
    }
    public void saveDefaultConfig() {
        // Runs only when the file is missing; an existing bankdata.yml is never overwritten.
        if (!f.exists()) {
            try {
                FileUtils.copyInputStreamToFile(plugin.getResource("bankdata.yml"), new File(plugin.getDataFolder(),"bankdata.yml"));
                config = getConfig();
                config.createSection("Bank");
                saveConfig();
                plugin.getLogger().info("BankData.yml created!");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
