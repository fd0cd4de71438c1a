/*
 * Cancels any attempt to manipulate an armor stand that is not visible, leaving visible stands
 * alone; the listener registers itself with the plugin when constructed.
 */
package me.torlevan.timeconomy.listeners;

import me.torlevan.timeconomy.Main;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;

public class ArmorStandInteract implements Listener {
    private Main main;
    private Main plugin;

    public ArmorStandInteract(Main main, Main plugin) {
        this.main = main;
        this.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onArmorStandInteract(PlayerArmorStandManipulateEvent e) {
        if(!e.getRightClicked().isVisible()) {
            e.setCancelled(true);
        }
    }
}
