// Stand-in for the Minecraft server: runs plugins' tasks on the server's clock, which moves only when advanced, 20 ticks a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final Map<Integer, Object[]> tasks = new TreeMap<>();
    private int nextId = 1;
    private long tick;

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(nextId, new Object[]{plugin, task, tick + delay, period});
        return nextId++;
    }

    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        return scheduleSyncRepeatingTask(plugin, task, delay, -1L);
    }

    public void cancelTask(int id) {
        tasks.remove(id);
    }

    public void cancelTasks(JavaPlugin plugin) {
        tasks.values().removeIf(t -> t[0] == plugin);
    }

    /** Moves the clock on tick by tick, running each task that is due, in the order they were made. */
    public void advance(int ticks) {
        for (int n = 0; n < ticks; n++) {
            tick++;
            for (Integer id : new ArrayList<>(tasks.keySet())) {
                Object[] t = tasks.get(id);
                if (t == null || (long) t[2] > tick) {
                    continue;
                }
                if ((long) t[3] < 0) {
                    tasks.remove(id);
                } else {
                    t[2] = tick + (long) t[3];
                }
                ((Runnable) t[1]).run();
            }
        }
    }
}
