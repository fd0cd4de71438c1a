// The example: starts the stand-in server of stubs/ in a scratch folder with the built plugin jar in its
// plugins/, lets two players join and type a few of the plugin's commands, advances the clock a second
// after each, prints what each player was told and what their sidebar shows, and stops the server.
// Run from the project folder, after the build: see the README.

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Server;
import org.bukkit.entity.Player;

public class Example {
    public static void main(String[] args) throws Exception {
        File folder = Files.createTempDirectory("timeconomy-example").toFile();
        File plugins = new File(folder, "plugins");
        plugins.mkdirs();
        // The build must have made target/timeconomy-1.0.jar; the server loads plugins from
        // plugins/ under this folder.
        Files.copy(Paths.get("target/timeconomy-1.0.jar"), new File(plugins, "timeconomy-1.0.jar").toPath());

        Server server = new Server(folder);
        server.start();
        Player alice = server.join("Alice");
        Player bob = server.join("Bob");
        System.out.println("Alice and Bob join; a second passes, and one after each command.");
        // The scheduler counts ticks, twenty to a second, so each advance(20) is one second of the
        // countdown.
        server.getScheduler().advance(20);
        for (String command : new String[]{"time help", "time deposit 0:0:1:0:0", "time balance", "time pay Bob 0:0:2:0:0"}) {
            System.out.println("Alice types /" + command);
            alice.performCommand(command);
            server.getScheduler().advance(20);
        }
        for (Player p : Arrays.asList(alice, bob)) {
            System.out.println();
            System.out.println(p.getName() + " was told:");
            // stripColor drops the colour codes that Utils.chat puts in, so only the text is
            // printed.
            p.getMessages().forEach(m -> System.out.println("  " + ChatColor.stripColor(m)));
            System.out.println(p.getName() + "'s sidebar:");
            p.getSidebar().forEach(line -> System.out.println("  " + ChatColor.stripColor(line)));
        }
        server.stop();
        System.out.println();
        // The scratch folder is left in place after the stop, so the files can be looked at.
        System.out.println("Stopped; the plugin's data files are in " + new File(plugins, "timeconomy"));
    }
}
