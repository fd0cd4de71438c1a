// Stand-in for the Minecraft server: the server itself, with its worlds, players, plugins, commands and clock.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {
    private final File folder;
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final List<CraftPlayer> online = new ArrayList<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    /** Command name to command, and permission to its plugin.yml default, filled as plugins load. */
    public final Map<String, PluginCommand> commands = new HashMap<>();
    public final Map<String, String> permissionDefaults = new HashMap<>();

    /** A server whose files live in folder; it has the world "world" to start with. */
    public Server(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
        createWorld("world");
    }

    public World createWorld(String name) {
        return worlds.computeIfAbsent(name, n -> new World(n));
    }

    /** Loads every plugin jar in plugins/ (or, with none, the plugin on the classpath) and enables it. */
    public void start() throws Exception {
        File dir = new File(folder, "plugins");
        dir.mkdirs();
        File[] jars = dir.listFiles((d, n) -> n.endsWith(".jar"));
        for (File jar : jars) {
            plugins.add(JavaPlugin.load(this, new URLClassLoader(new URL[]{jar.toURI().toURL()}, getClass().getClassLoader()), dir));
        }
        if (jars.length == 0) {
            plugins.add(JavaPlugin.load(this, getClass().getClassLoader(), dir));
        }
        for (JavaPlugin plugin : plugins) {
            plugin.onEnable();
        }
    }

    /** Disables every plugin and forgets it, its listeners, tasks and commands; players stay online. */
    public void stop() {
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
            pluginManager.unregister(plugin);
            scheduler.cancelTasks(plugin);
        }
        plugins.clear();
        commands.clear();
        permissionDefaults.clear();
    }

    public CraftPlayer join(String name) {
        CraftPlayer p = players.get(name);
        boolean before = p != null;
        if (p == null) {
            UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
            p = new CraftPlayer(this, name, uuid, getSpawn());
            players.put(name, p);
        }
        p.setPlayedBefore(before);
        online.add(p);
        pluginManager.callEvent(new PlayerJoinEvent(p));
        return p;
    }

    public void quit(Player p) {
        pluginManager.callEvent(new PlayerQuitEvent(p));
        online.remove(p);
    }

    /** Runs a command line, without its slash, for the player; the first word is the label. */
    public boolean dispatch(Player p, String line) {
        String[] parts = line.split(" ");
        PluginCommand command = commands.get(parts[0].toLowerCase());
        if (command == null || command.getExecutor() == null) {
            p.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        // Calls the executor directly, with no permission test of the command and no usage message
        // when it returns false; Bukkit's PluginCommand does both.
        return command.getExecutor().onCommand(p, command, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
    }

    public Location getSpawn() {
        return new Location(worlds.values().iterator().next(), 0, 64, 0);
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(online);
    }

    /**
     * Only a whole name, in any case, finds a player here; Bukkit's server also accepts the start
     * of a name when no name matches exactly.
     */
    public Player getPlayer(String name) {
        for (Player p : online) {
            if (p.getName().equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }

    public Player getPlayer(UUID uuid) {
        for (Player p : online) {
            if (p.getUniqueId().equals(uuid)) {
                return p;
            }
        }
        return null;
    }

    public OfflinePlayer getOfflinePlayer(UUID uuid) {
        for (Player p : players.values()) {
            if (p.getUniqueId().equals(uuid)) {
                return p;
            }
        }
        return () -> uuid;
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }
}
