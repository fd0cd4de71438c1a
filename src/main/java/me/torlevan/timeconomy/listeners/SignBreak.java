/*
 * Removes the stored record of a [TimeBuy] sign when a sign block carrying that first line is
 * broken, keying the record by world name and block coordinates. The constructor registers the
 * listener, so creating an instance is all the wiring it needs.
 */
package me.torlevan.timeconomy.listeners;

import me.torlevan.timeconomy.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class SignBreak implements Listener {
	private Main plugin;
	private Main main;
	public SignBreak(Main main,Main plugin) {
		this.main = main;
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	@EventHandler
	public void onSignBreak(BlockBreakEvent e) {
		Block block = e.getBlock();
		// Wall and standing signs both pass; any other block is ignored before the cast to Sign.
		if (block.getType().equals(Material.WALL_SIGN) || block.getType().equals(Material.SIGN)) {
			Sign sign = (Sign) block.getState();
			String firstLine = ChatColor.stripColor(sign.getLine(0));
			if (firstLine.equals("[TimeBuy]")) {
				Location loc = e.getBlock().getLocation();
				// This world:x:y:z key, e.g. world:10:64:-5, has to match the one SignChange
				// stores for the removal to find it.
				String location = loc.getWorld().getName() + ":" + loc.getBlockX() + ":" + loc.getBlockY() + ":"
						 + loc.getBlockZ();
				main.getSignData().removeSign(location);
			}
		}
		
	}
}
