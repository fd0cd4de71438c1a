// Stand-in for the Minecraft server: a plugin, loaded from its plugin.yml, with its data folder, config and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private ClassLoader loader;
    private File dataFolder;
    private Logger logger;
    private FileConfiguration config;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /**
     * Reads plugin.yml through loader (out of the plugin's own jar when loader is one), registers its
     * commands and permission defaults with the server and makes its main class.
     */
    @SuppressWarnings("unchecked")
    public static JavaPlugin load(Server server, ClassLoader loader, File pluginsFolder) throws Exception {
        JavaPlugin plugin;
        Map<String, Object> description;
        try (InputStream in = open(loader, "plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        // Any class loader will do here; Bukkit's JavaPlugin constructor refuses one that is not
        // its plugin class loader.
        plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
        plugin.loader = loader;
        plugin.dataFolder = new File(pluginsFolder, name);
        // A plain logger; Bukkit's PluginLogger puts the plugin's name before each message.
        plugin.logger = Logger.getLogger(name);
        Map<String, Object> commands = (Map<String, Object>) description.getOrDefault("commands", new HashMap<>());
        // Command aliases are not registered, unlike Bukkit.
        for (String command : commands.keySet()) {
            PluginCommand c = new PluginCommand(command);
            plugin.commands.put(command, c);
            server.commands.put(command, c);
        }
        Map<String, Map<String, Object>> permissions = (Map<String, Map<String, Object>>) description.getOrDefault("permissions", new HashMap<>());
        for (Map.Entry<String, Map<String, Object>> p : permissions.entrySet()) {
            server.permissionDefaults.put(p.getKey(), String.valueOf(p.getValue().getOrDefault("default", "op")));
        }
        return plugin;
    }

    private static InputStream open(ClassLoader loader, String name) throws IOException {
        URL url = loader instanceof URLClassLoader ? ((URLClassLoader) loader).findResource(name) : loader.getResource(name);
        return url == null ? null : url.openStream();
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    /** A file bundled with the plugin, or null. */
    public InputStream getResource(String name) {
        try {
            return open(loader, name);
        } catch (IOException e) {
            return null;
        }
    }

    /** The data folder's config.yml, with the bundled config.yml as its defaults. */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
            InputStream in = getResource("config.yml");
            if (in != null) {
                config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(in, StandardCharsets.UTF_8)));
            }
        }
        return config;
    }

    /** Copies the bundled config.yml into the data folder unless one is there. */
    public void saveDefaultConfig() {
        File f = new File(dataFolder, "config.yml");
        if (!f.exists()) {
            try (InputStream in = getResource("config.yml")) {
                dataFolder.mkdirs();
                Files.copy(in, f.toPath());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
