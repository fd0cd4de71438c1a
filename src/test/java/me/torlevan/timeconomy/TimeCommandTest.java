/*
 * Tests the time command's help pages, payments between players, and the operator commands set,
 * give, take and balance. Values are read from each player's timer display, from their last
 * message or, for a player outside the configured world, from playerdata.yml.
 */
package me.torlevan.timeconomy;

import static org.junit.Assert.assertEquals;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.Test;

public class TimeCommandTest extends PluginTestCase {
    @Test
    public void helpHasFourPages() throws Exception {
        start();
        Player alice = server.join("Alice");
        String[] pages = {"help", "help 2", "help 3", "help 4"};
        String[] lastLines = {"/time help 2  for more info", "/time help 3 for more info", "/time help 4  for more info",
            "/time hologram delete deletes the hologram at a players location!"};
        // The counts cover all messages so far: three pages of four lines each, then a fourth page
        // of five.
        int[] counts = {4, 8, 12, 17};
        for (int i = 0; i < pages.length; i++) {
            alice.performCommand("time " + pages[i]);
            assertEquals(lastLines[i], told(alice));
            assertEquals(counts[i], alice.getMessages().size());
        }
    }

    @Test
    public void payMovesTimeBetweenTimersAndRefusesBadPayments() throws Exception {
        start();
        Player alice = server.join("Alice");
        Player bob = server.join("Bob");
        seconds(1);
        alice.performCommand("time pay Bob 0:0:1:0:0");
        seconds(1);
        assertEquals("Payment of 0:0:1:0:0 to Bob", told(alice));
        assertEquals("Payment of 0:0:1:0:0 received from Alice", told(bob));
        // Alice pays one day, then the second takes two minutes off both timers: 6:23:58 less a
        // day is 5:23:58, then 5:23:56; Bob's 7:23:58 becomes 7:23:56.
        assertEquals("0:0:5:23:56", timer(alice));
        assertEquals("0:0:7:23:56", timer(bob));
        // Each row pairs a payment with the message it must give; the timer check below shows that
        // none of them moved any time.
        String[][] refused = {
            {"Alice 0:0:1:0:0", "You can not pay yourself!"},
            {"Bob 0:0:6:0:0", "Transaction exceeds current balance!Please withdraw from bank or enter different amount!"},
            {"Carol 0:0:1:0:0", "That player is not online or does not exist!"},
            {"Bob 0:0:1:0", "Invalid syntax! Please format your payment as y:w:d:h:m"},
            {"Bob 0:0:x:0:0", "Invalid command syntax!Please enter integer arguments. y:w:d:h:m"},
            {"Bob 0:100:0:0:0", "Invalid command syntax!Parameters can not be 3 characters unless in years."}};
        for (String[] r : refused) {
            alice.performCommand("time pay " + r[0]);
            assertEquals(r[0], r[1], told(alice));
        }
        seconds(1);
        assertEquals("0:0:5:23:55", timer(alice));
        // 7 d 23 h 55 min + 1 d 2 h 6 min carries minutes, hours and days at once: 1 w 2 d 2 h 1 min.
        alice.performCommand("time pay Bob 0:0:1:2:6");
        seconds(1);
        // Bob's 1 w 2 d 2 h 1 min, less the two minutes of this second, gives 0:1:2:1:59.
        assertEquals("0:1:2:1:59", timer(bob));
    }

    @Test
    public void operatorSetsGivesAndTakesInsideAndOutsideTheWorld() throws Exception {
        // Only "world" is timed, so after Alice goes to the nether the later commands act on her
        // stored time.
        start("world", "false");
        Player admin = op("Admin");
        Player alice = server.join("Alice");
        Player bob = server.join("Bob");
        seconds(1);
        admin.performCommand("time set Alice 0:0:2:0:0");
        admin.performCommand("time give Bob 0:0:0:1:0");
        seconds(1);
        // Set replaces Alice's time with two days and give adds an hour to Bob's 6:23:58; each
        // then loses two minutes.
        assertEquals("0:0:1:23:58", timer(alice));
        assertEquals("0:0:6:24:56", timer(bob));
        admin.performCommand("time take Alice 0:0:0:1:0");
        seconds(1);
        assertEquals("0:0:1:22:56", timer(alice));
        // Taking three days from less than two is refused and changes nothing, as the balance
        // check shows.
        admin.performCommand("time take Alice 0:0:3:0:0");
        assertEquals("Subtraction exceeds current balance!Please enter different amount!", told(admin));
        admin.performCommand("time balance Alice");
        assertEquals("Alice has a balance of 0:0:1:22:56", told(admin));
        alice.teleport(new Location(nether, 0, 64, 0));
        admin.performCommand("time set Alice 0:0:3:0:0");
        admin.performCommand("time give Alice 0:0:0:2:0");
        admin.performCommand("time take Alice 0:0:0:0:30");
        // Three days set, two hours added and thirty minutes taken give 0:0:3:1:30 in
        // playerdata.yml.
        assertEquals("0:0:3:1:30", stored(alice));
        for (String command : new String[]{"set", "give", "take"}) {
            bob.performCommand("time " + command + " Alice 0:0:1:0:0");
            // Set answers a non-operator with a different message from give and take; the stored
            // time stays as it was.
            assertEquals(command.equals("set") ? "You do not have acess to this command!" : "You do not have access to that command!", told(bob));
        }
        assertEquals("0:0:3:1:30", stored(alice));
    }
}
