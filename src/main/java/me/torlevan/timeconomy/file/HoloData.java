/*
 * Wraps holodata.yml in the data folder the same way as the bank file: a lazily loaded, cached
 * configuration backed by the jar's copy as defaults, written back by saveConfig. On first run it
 * is copied from the jar with an empty Holograms section added. HoloDatabase reads and writes
 * hologram entries through it.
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

public class HoloData {
    private Main plugin;
    private File file;
    private File f = null;
    private FileConfiguration config = null;

    public HoloData(Main plugin) {
        this.plugin = plugin;
        this.f = new File(plugin.getDataFolder(), "holodata.yml");
    }
    public void reloadCustomConfig() {
        if (f == null) {
            f = new File(plugin.getDataFolder(), "holodata.yml");
        }
        // Loading again discards in-memory edits that were never saved.
        config = YamlConfiguration.loadConfiguration(f);

        // Look for defaults in the jar
        try {
            Reader defConfigStream = new InputStreamReader(plugin.getResource("holodata.yml"), "UTF8");
            if (defConfigStream != null) {
                YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
                // Keys missing on disk fall back to the bundled file's values.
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
        // Nothing has been loaded yet, so saving is skipped without an error.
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
        // Only a missing file is created; existing hologram data is left alone.
        if (!f.exists()) {
            try {
                FileUtils.copyInputStreamToFile(plugin.getResource("holodata.yml"), new File(plugin.getDataFolder(),"holodata.yml"));
                // Loads the copy just written so the Holograms section is added to it and saved.
                config = getConfig();
                config.createSection("Holograms");
                saveConfig();
                plugin.getLogger().info("HoloData.yml created!");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
