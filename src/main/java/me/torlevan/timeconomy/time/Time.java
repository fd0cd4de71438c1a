/*
 * Holds one player's countdown as years, weeks, days, hours, minutes and seconds. setupTimer loads
 * the six values and pushes any overflow upward through the chained secs-to-years carry methods.
 * Each decrement call then takes time off, borrowing from larger units when a smaller one runs
 * short, and returns the remaining time as colour-coded text. When every unit reaches zero, it
 * stops the player's scoreboard or action-bar display and deals 100 void damage.
 */
package me.torlevan.timeconomy.time;

import me.torlevan.timeconomy.Main;
import me.torlevan.timeconomy.utils.Utils;

import net.minecraft.server.v1_13_R2.DamageSource;

import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Time {

    private int years;
    private int weeks;
    private int days;
    private int hours;
    private int mins;
    private int secs;

    private Main main;
    private Main plugin;

    public Time(Main m, Main pl) {
        this.main = m;
        this.plugin = pl;
    }

    /**
     * Expects at least six entries in the order years, weeks, days, hours, minutes, seconds.
     * Normalising the smallest unit first lets each carry feed the next unit up.
     */
    public void setupTimer(int[] time) {
        this.years = time[0];
        this.weeks = time[1];
        this.days = time[2];
        this.hours = time[3];
        this.mins = time[4];
        this.secs = time[5];

        secs(secs);
        mins(mins);
        hours(hours);
        days(days);
        weeks(weeks);
        years(years);
    }

    public String decrement(Player p) {
        // Seconds can go negative, so any value up to zero counts as expired once every larger
        // unit is zero.
        if(years == 0 && weeks == 0 && days == 0 && hours == 0 && mins == 0 && secs <= 0) {
            // Players with a scoreboard entry get their timer cancelled. Otherwise the player is
            // assumed to have an action-bar entry.
            if(main.scoreboard.containsKey(p.getUniqueId())) {
                main.scoreboard.get(p.getUniqueId()).cancelTimer(p);
            } else {
                main.actionbar.get(p.getUniqueId()).cancelActionBar(p);
                main.actionbar.get(p.getUniqueId()).setActionBar(Utils.chat("&8" + years + ":" + weeks + ":" + days + ":" + hours + ":" + mins), p);
            }
            ((CraftPlayer)p).getHandle().damageEntity(DamageSource.OUT_OF_WORLD, 100f);
            return Utils.chat("&80:0:0:0:0");
        }

        // Removes 12 seconds, borrowing from the smallest non-zero larger unit when seconds are
        // short. For example, secs 5 and mins 3 become mins 2 and secs 53.
        if(secs >= 12) {
            secs = secs - 12;
        } else if(secs < 12 && mins > 0) {
            mins = mins - 1;
            secs = secs + 48;
        } else if(secs < 12 && mins == 0 && hours > 0) {
            hours = hours - 1;
            mins = mins + 59;
            secs = secs + 48;
        } else if(secs < 12 && mins == 0 && hours == 0 && days > 0) {
            days = days - 1;
            hours = hours + 23;
            mins = mins + 59;
            secs = secs + 48;
        } else if (secs < 12 && mins == 0 && hours == 0 && days == 0 && weeks > 0) {
            weeks = weeks - 1;
            days = days + 6;
            hours = hours + 23;
            mins = mins + 59;
            secs = secs + 48;
        } else if (secs < 12 && mins == 0 && hours == 0 && days == 0 && weeks == 0 && years > 0) {
            years = years - 1;
            weeks = weeks + 51;
            days = days + 6;
            hours = hours + 23;
            mins = mins + 59;
            secs = secs + 48;
        }

        // Then removes one minute, borrowing the same way. In the example above, mins drops from 2
        // to 1.
        if(mins > 0) {
            mins = mins - 1;
        } else if(mins == 0 && hours > 0) {
            hours = hours - 1;
            mins = mins + 59;
        } else if(mins == 0 && hours == 0 && days > 0) {
            days = days - 1;
            hours = hours + 23;
            mins = mins + 59;
        } else if (mins == 0 && hours == 0 && days == 0 && weeks > 0) {
            weeks = weeks - 1;
            days = days + 6;
            hours = hours + 23;
            mins = mins + 59;
        } else if (mins == 0 && hours == 0 && days == 0 && weeks == 0 && years > 0) {
            years = years - 1;
            weeks = weeks + 51;
            days = days + 6;
            hours = hours + 23;
            mins = mins + 59;
        }

        // The returned text leaves out seconds.
        return Utils.chat("&a" + years + ":" + weeks + ":" + days + ":" + hours + ":" + mins);
    }

    /**
     * Carries only when above 60, so exactly 60 seconds stays as it is. For example, 130 adds 2 to
     * mins and leaves 10.
     */
    public void secs(int secs) {
        if(secs > 60) {
            mins = mins + (secs / 60);
            mins(mins);
            this.secs = (secs % 60);
        }
    }

    public void mins(int min) {
        if(min > 60) {
            hours = hours + (min / 60);
            hours(hours);
            this.mins = (min % 60);
        }
    }

    public void hours(int hours) {
        if(hours > 24) {
            days = days + (hours / 24);
            days(days);
            this.hours = (hours % 24);
        }
    }

    public void days(int days) {
        if(days > 7) {
            weeks = weeks + (days / 7);
            weeks(weeks);
            this.days = (days % 7);
        }
    }

    /**
     * Weeks carry into years only above 52. years() just stores the total.
     */
    public void weeks(int weeks) {
        if(weeks > 52) {
            years = years + (weeks / 52);
            years(years);
            this.weeks = (weeks % 52);
        }
    }

    public void years(int years) {
        this.years = years;
    }
}
