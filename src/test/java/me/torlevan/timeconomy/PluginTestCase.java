package me.torlevan.timeconomy;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.Parameterized.Parameter;
import org.junit.runners.Parameterized.Parameters;

/**
 * The tests' one helper: starts the stand-in server with the plugin in a scratch folder.
 */
public abstract class PluginTestCase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected Server server;
    protected World world;
    protected World nether;

    /** For the tests that run with the timer on the sidebar ("false") and on the action bar. */
    @Parameters(name = "scoreboard_disabled {0}")
    public static Object[] modes() {
        return new Object[]{"false", "true"};
    }

    @Parameter
    public String scoreboardDisabled;

    /** Starts the server with the bundled config.yml: every world, the timer on the sidebar. */
    protected void start() throws Exception {
        server = new Server(folder.getRoot());
        world = server.getWorld("world");
        // Created after "world", so the spawn, which is in the first world made, stays in "world".
        nether = server.createWorld("nether");
        server.start();
    }

    /** Starts the server with world_setup and scoreboard_disabled set in config.yml. */
    protected void start(String worldSetup, String scoreboardDisabled) throws Exception {
        File config = dataFile("config.yml");
        // The plugin folder does not exist before the first start.
        config.getParentFile().mkdirs();
        // Quoted so that YAML reads scoreboard_disabled as the string 'false' or 'true', not as a
        // boolean.
        String text = "world_setup: " + worldSetup + "\nscoreboard_disabled: '" + scoreboardDisabled + "'\n";
        // Written before start() so the plugin finds this config.yml when it enables.
        Files.write(config.toPath(), text.getBytes(StandardCharsets.UTF_8));
        start();
    }

    protected Player op(String name) {
        Player p = server.join(name);
        p.setOp(true);
        return p;
    }

    protected void seconds(int n) {
        // At 20 ticks a second, seconds(3) advances 60 ticks.
        server.getScheduler().advance(20 * n);
    }

    /** The countdown as the player sees it, on the sidebar or else on the action bar, without colours. */
    protected static String timer(Player p) {
        // The countdown is expected on the third sidebar line.
        return ChatColor.stripColor(p.getSidebar().isEmpty() ? p.getActionBar() : p.getSidebar().get(2));
    }

    /** The last message the player was told, without colours. */
    protected static String told(Player p) {
        // Throws when the player has not been told anything yet.
        return ChatColor.stripColor(p.getMessages().get(p.getMessages().size() - 1));
    }

    protected File dataFile(String name) {
        return new File(folder.getRoot(), "plugins/timeconomy/" + name);
    }

    protected YamlConfiguration data(String name) {
        return YamlConfiguration.loadConfiguration(dataFile(name));
    }

    /** A player's stored time in playerdata.yml, as y:w:d:h:m. */
    protected String stored(Player p) {
        String key = "Players." + p.getUniqueId() + ".";
        YamlConfiguration d = data("playerdata.yml");
        // A missing key reads as 0, so a player who was never stored gives 0:0:0:0:0.
        return d.getInt(key + "Years") + ":" + d.getInt(key + "Weeks") + ":" + d.getInt(key + "Days") + ":" + d.getInt(key + "Hours") + ":" + d.getInt(key + "Mins");
    }
}
