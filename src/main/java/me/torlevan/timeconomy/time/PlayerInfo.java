package me.torlevan.timeconomy.time;

/**
 * A player's bank balance in years, weeks, days, hours and minutes, kept in Main.playerBank and
 * written to bankdata.yml as "y:w:d:h:m".
 */
public class PlayerInfo {

    private int years;
    private int weeks;
    private int days;
    private int hours;
    private int mins;

    public PlayerInfo(int years, int weeks, int days, int hours, int mins) {
        setAll(new int[] {years, weeks, days, hours, mins});
    }

    /**
     * The balance as y:w:d:h:m, for example "1:0:2:3:45", the form that the commands take.
     */
    public String returnTime() {
        return years + ":" + weeks + ":" + days + ":" + hours + ":" + mins;
    }

    /**
     * A fresh array on each call, so changing it leaves the balance as it is.
     */
    public int[] getTime() {
        return new int[] {years, weeks, days, hours, mins};
    }

    /**
     * Takes the first five entries, in the order years, weeks, days, hours, minutes; any more are
     * ignored.
     */
    public void setAll(int[] time) {
        // Needs at least five entries, or ArrayIndexOutOfBoundsException is thrown.
        this.years = time[0];
        this.weeks = time[1];
        this.days = time[2];
        this.hours = time[3];
        this.mins = time[4];
    }
}
