// Stand-in for the Minecraft server: fired as a player takes from or swaps with an armor stand.
package org.bukkit.event.player;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerArmorStandManipulateEvent extends PlayerEvent implements Cancellable {
    private final ArmorStand stand;
    private boolean cancelled;

    public PlayerArmorStandManipulateEvent(Player player, ArmorStand stand) {
        super(player);
        this.stand = stand;
    }

    public ArmorStand getRightClicked() {
        return stand;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
