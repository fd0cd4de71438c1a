/*
 * Runs the bank commands: deposit, withdraw and balance for oneself, and the operator's bank set
 * and bank balance for another player.
 */
package me.torlevan.timeconomy;

import static org.junit.Assert.assertEquals;

import org.bukkit.entity.Player;
import org.junit.Test;

public class BankTest extends PluginTestCase {
    @Test
    public void depositMovesTimeIntoTheBankAndWithdrawMovesItBack() throws Exception {
        start();
        Player alice = server.join("Alice");
        seconds(1);
        alice.performCommand("time deposit 0:0:1:0:0");
        seconds(1);
        // A day has left the 0:0:6:23:58 timer, which reads 0:0:5:23:56 a second later.
        assertEquals("0:0:5:23:56", timer(alice));
        alice.performCommand("time balance");
        assertEquals("Your bank balance is: 0:0:1:0:0", told(alice));
        alice.performCommand("time withdraw 0:0:0:12:0");
        seconds(1);
        // 0:0:5:23:56 plus twelve hours is 0:0:6:11:56; a second later the timer reads
        // 0:0:6:11:54.
        assertEquals("0:0:6:11:54", timer(alice));
        alice.performCommand("time balance");
        assertEquals("Your bank balance is: 0:0:0:12:0", told(alice));
    }

    @Test
    public void refusesWithdrawWithoutOrAboveTheBalanceAndDepositAboveTheTimer() throws Exception {
        start();
        Player alice = server.join("Alice");
        seconds(1);
        // Withdrawing is refused before any deposit, since there is no balance yet.
        alice.performCommand("time withdraw 0:0:1:0:0");
        assertEquals("You do not have a bank balance to withdraw from!", told(alice));
        alice.performCommand("time deposit 0:0:7:0:0");
        // Seven days is more than the 0:0:6:23:58 left on the timer.
        assertEquals("Transaction exceeds current balance!Please withdraw from bank or enter different amount!", told(alice));
        alice.performCommand("time deposit 0:0:1:0:0");
        seconds(1);
        alice.performCommand("time withdraw 0:0:1:0:1");
        // The withdrawal is one minute over the one-day balance.
        assertEquals("Transaction exceeds current bank balance!Please withdraw a lesser amount!", told(alice));
        alice.performCommand("time balance");
        // Refusals leave the balance as it was.
        assertEquals("Your bank balance is: 0:0:1:0:0", told(alice));
    }

    @Test
    public void operatorSetsAndSeesAnotherPlayersBalanceAndOthersMayNot() throws Exception {
        start();
        Player admin = op("Admin");
        Player bob = server.join("Bob");
        admin.performCommand("time bank set Bob 1:0:2:3:45");
        assertEquals("Bob's bank balance was set to 1:0:2:3:45", told(admin));
        admin.performCommand("time bank balance Bob");
        assertEquals("Bob has a balance of 1:0:2:3:45", told(admin));
        // The balance the operator set is the one Bob sees himself.
        bob.performCommand("time balance");
        assertEquals("Your bank balance is: 1:0:2:3:45", told(bob));
        // Bob is no operator, so both admin forms are refused.
        bob.performCommand("time bank set Admin 0:0:1:0:0");
        assertEquals("You do not have access to this command!", told(bob));
        bob.performCommand("time bank balance Admin");
        assertEquals("You do not have access to this command!", told(bob));
    }
}
