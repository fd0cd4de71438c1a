/*
 * Shows each player's remaining time in the action bar, resent each second by a repeating
 * scheduler task. runActionBar(Player) picks starting values and either shows a fixed zero bar or
 * hands them to the counting overload. Task ids are kept per player UUID so that cancelActionBar
 * can stop the task. The times array, the Time instance and the last shown text are fields shared
 * by all players.
 */
package me.torlevan.timeconomy.runnable;

import java.util.HashMap;
import java.util.UUID;

import me.torlevan.timeconomy.Main;
import me.torlevan.timeconomy.actionbar.ActionBar;
import me.torlevan.timeconomy.time.Time;
import me.torlevan.timeconomy.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ActionBarRunnable {
	private Main main;
	private Main plugin;
	int[] times = new int[6];
	private Time time;
	private final HashMap<UUID, Integer> actionrun = new HashMap<UUID, Integer>();
	String currenttimer;

	public ActionBarRunnable(Main main, Main plugin) {
		this.main = main;
		this.plugin = plugin;
	}

	public void runActionBar(Player p) {
		// A new or unrecorded player starts with starting_time_balance, which must parse as an
		// integer such as "3", in the third slot; a recorded player's stored values then replace
		// it.
		if (!p.hasPlayedBefore() || !main.getPlayerData().playerInFile(p)) {
			int days = Integer.parseInt(plugin.getConfig().getString("starting_time_balance"));
			times[0] = 0;
			times[1] = 0;
			times[2] = days;
			times[3] = 0;
			times[4] = 0;
			times[5] = 0;
		}
		if (main.getPlayerData().playerInFile(p)) {
			times = main.getPlayerData().getPlayerTimes(p);
			times[5] = 0;
		}
		// Only the first five slots decide whether time is left; if all are zero, a static dark
		// grey bar is shown.
		if (times[0] == 0 && times[1] == 0 && times[2] == 0 && times[3] == 0 && times[4] == 0) {
			setActionBar(Utils.chat("&80:0:0:0:0"), p);
		} else {
			runActionBar(times, p);

		}
	}

	public void setActionBar(String bar, Player p) {
		currenttimer = bar;
		// With no delay and a 20-tick period, the same text is resent about once a second.
		int taskid = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			@Override
			public void run() {
				ActionBar.sendActionBar(p, bar);
			}
		}, 0L, 20L);
		actionrun.put(p.getUniqueId(), taskid);
	}

	public void runActionBar(int[] times, Player p) {
		time = new Time(main, plugin);
		time.setupTimer(times);
		int taskid = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			@Override
			public void run() {
				currenttimer = time.decrement(p);
				ActionBar.sendActionBar(p, currenttimer);
			}
		}, 0L, 20L);
		actionrun.put(p.getUniqueId(), taskid);
	}

	public String cancelActionBar(Player p) {
		if (actionrun.containsKey(p.getUniqueId())) {
			Bukkit.getServer().getScheduler().cancelTask(actionrun.get(p.getUniqueId()));
			actionrun.remove(p.getUniqueId());
		}
		// This is the shared last text, returned even when the player had no task.
		return currenttimer;
	}

	public String returnCurrentTimer(Player p) {
		String timer = null;
		if (actionrun.containsKey(p.getUniqueId())) {
			timer = currenttimer;
		}
		// null means the player has no recorded task.
		return timer;
	}

}
