/*
 * Gives each player their own sidebar scoreboard whose bottom line counts down their remaining
 * time. setScoreBoard builds the board and picks starting values the same way as the action bar.
 * It passes non-zero values to runScoreboard, which sets the countdown team's suffix each second
 * from a Time instance. Task ids are kept per player UUID in runnableMap, so cancelTimer must run
 * before a new countdown can start for the same player.
 */
package me.torlevan.timeconomy.runnable;

import java.util.HashMap;
import java.util.UUID;

import me.torlevan.timeconomy.Main;
import me.torlevan.timeconomy.time.Time;
import me.torlevan.timeconomy.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class ScoreBoardTimer {
	private Main plugin;
	private Main main;
	private Time time;
	public HashMap<UUID, Integer> runnableMap = new HashMap<UUID, Integer>();

	public ScoreBoardTimer(Main plugin, Main main) {
		this.plugin = plugin;
		this.main = main;
	}

	public void setScoreBoard(Player p, boolean hasplayedBefore) {
		int[] times = new int[6];
		Scoreboard board = main.getScoreBoardManager().getNewScoreboard();

		// The sidebar title comes from server_name below; the configured label line sits at score
		// 1 above the countdown line at score 0.
		Objective objective = board.registerNewObjective("server", "dummy", "");
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);

		Team timerapp = board.registerNewTeam("timer");
		timerapp.addEntry(Utils.chat(plugin.getConfig().getString("scoreboard_timer_appearance")));
		timerapp.setSuffix("");
		timerapp.setPrefix("");

		objective.getScore(Utils.chat(plugin.getConfig().getString("scoreboard_timer_appearance"))).setScore(1);

		String title = plugin.getConfig().getString("server_name");

		Team timer = board.registerNewTeam("countdown");
		// The countdown line's entry is the empty string, so all the visible text comes from this
		// team's suffix.
		timer.addEntry("");
		timer.setSuffix("");
		timer.setPrefix("");
		objective.getScore("").setScore(0);

		objective.setDisplayName(Utils.chat(title));
		if (!hasplayedBefore || !main.getPlayerData().playerInFile(p)) {
			// starting_time_balance must parse as an integer; it goes into the third slot for a
			// new or unrecorded player.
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
		p.setScoreboard(board);
		// All zero in the first five slots shows a fixed zero suffix, and no task is scheduled.
		if (times[0] == 0 && times[1] == 0 && times[2] == 0 && times[3] == 0 && times[4] == 0) {
			timer.setSuffix(Utils.chat("&80:0:0:0:0"));
		} else {
			runScoreboard(p, board, times);

		}
	}

	public void runScoreboard(Player p, Scoreboard board, int[] times) {
		Team timer;
		time = new Time(main, plugin);
		timer = board.getTeam("countdown");
		time.setupTimer(times);
		// If the player already has a task, no second one is scheduled.
		if(!runnableMap.containsKey(p.getUniqueId())) {
			int taskid = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
				@Override
				public void run() {
					timer.setSuffix(time.decrement(p));
				}
			}, 0L, 20L);
			runnableMap.put(p.getUniqueId(), taskid);
		}
	}
	public void cancelTimer(Player p) {
		if (runnableMap.containsKey(p.getUniqueId())) {
			Bukkit.getScheduler().cancelTask(runnableMap.get(p.getUniqueId()));
			runnableMap.remove(p.getUniqueId());
		}
	}

}
