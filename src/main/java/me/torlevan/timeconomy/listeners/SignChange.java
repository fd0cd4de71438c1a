/*
 * Checks a newly written shop sign and rewrites its four lines with colour codes, but only in the
 * world named by world_setup, or in every world when it is "all". A first line of timebuy needs a
 * chest behind the sign and timeshop.create, while timesell and timeshop need timeshop.admin. All
 * three then run the same checks: a quantity on line two, a material name on line three and a
 * y:w:d:h:m price on line four. A failed check messages the player and usually cancels the event.
 * Only a timebuy sign that passes every check has its owner stored, under a world:x:y:z key.
 */
package me.torlevan.timeconomy.listeners;

import me.torlevan.timeconomy.Main;
import me.torlevan.timeconomy.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.material.Sign;

public class SignChange implements Listener {
	private Main plugin;
	private Main main;

	public SignChange(Main plugin, Main main) {
		this.plugin = plugin;
		this.main = main;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onSignChange(SignChangeEvent e) {
		Player p = e.getPlayer();
		if (plugin.getConfig().getString("world_setup").equals("all")
				|| plugin.getConfig().getString("world_setup").equals(p.getWorld().getName())) {
			// The legacy sign data gives the face the sign is fixed to, so attached is the block
			// it hangs from, for a wall sign the block behind it.
			Sign sign = (Sign) e.getBlock().getState().getData();
			Block attached = e.getBlock().getRelative(sign.getAttachedFace());
			if (e.getLine(0).equalsIgnoreCase("timebuy")) {
				// Only a chest counts; on any other block the player is told, but the event is not
				// cancelled.
				if (attached.getType() == Material.CHEST) {
					if (p.hasPermission("timeshop.create")) {
						// An empty quantity line only sends a message; the event is not cancelled
						// and the lines are left as typed.
						if (!e.getLine(1).isEmpty()) {
							int quantity = 0;
							try {
								// parseInt accepts signed text such as "+5" or "-3"; text like
								// "ten" throws and lands in the catch.
								quantity = Integer.parseInt(e.getLine(1));
							} catch (Exception ex) {
								p.sendMessage(Utils.chat("&cPlease enter a number as a sell quantity!"));
								e.setCancelled(true);
								// -1 marks an unparsable quantity; the cancel above is what
								// rejects it, so the range test below passes over it.
								quantity = -1;
							}
							// Valid quantities are 1 to 64; a negative one such as -5 is refused
							// too, unless it is the -1 of an unparsable one.
							if (quantity > 64 || quantity == 0 || (quantity < 0 && !e.isCancelled())) {
								p.sendMessage(
										Utils.chat("&cYou either entered a sell quantity of 0 or a quantity greater than 64!"));
								e.setCancelled(true);
							}
							// The quantity is written back here and again below, so after a parse
							// failure the sign would show -1.
							e.setLine(1, Utils.chat("&2" + quantity));
							Material material = null;
							String materialText = e.getLine(2);
							try {
								// The text is upper-cased first, so "diamond" resolves to DIAMOND;
								// an unknown name throws and cancels the event.
								material = Material.valueOf(materialText.toUpperCase());
							} catch (Exception ex) {
								p.sendMessage(Utils.chat(
										"&cThe material is not in correct syntax or doesn't exist!Try formatting in accordance with material types Ex. diamond"));
								e.setCancelled(true);
							}
							// String.split drops trailing empty fields, so "1:0:2:0:" gives four
							// parts and three delimiters and is refused, while "1:0:2::5" keeps
							// its empty field and fails the regex.
							String[] split = e.getLine(3).split(":");
							int delimcount = split.length - 1;
							// The price must have exactly five colon-separated fields, y:w:d:h:m,
							// e.g. "1:0:2:12:30"; any other count is refused.
							if(delimcount == 4) {
								// checked counts the fields seen so far, so zero means the years
								// field.
								int checked = 0;
								for (String x : split) {
									// Each field must be a non-negative integer of at most nine
									// digits with no leading zeros, so "05" is rejected.
									if (!x.matches("(0|[1-9]\\d{0,8})")) {
										p.sendMessage(Utils.chat("&cInvalid pricing syntax!Please enter integer arguments. y:w:d:h:m"));
										e.setCancelled(true); 
										break;
									}
									// The first field (years) may have up to nine digits; later fields
									// must have one or two digits, so "100" minutes fails.
									if(checked > 0) {
										// The regex has already ruled out empty fields, so only
										// three or more digits reach this branch; e.g.
										// "1:0:2:120:30" fails on 120.
										if(x.length() <= 0 || x.length() >= 3) {
											p.sendMessage(Utils.chat("&cInvalid pricing syntax!Parameters can not be 3 characters unless in years."));
											e.setCancelled(true); 
											break;
										}
									}
									checked++;
								}
							} else {
								p.sendMessage(Utils.chat("&cInvalid pricing syntax!Please enter integer arguments. y:w:d:h:m"));
								e.setCancelled(true);
							}
							// The lines are rewritten even after a check has cancelled the event;
							// the cancel is what keeps the new text off the sign.
							e.setLine(0, Utils.chat("&d[&aTimeBuy&d]"));
							e.setLine(1, Utils.chat("&2" + quantity));
							e.setLine(2, Utils.chat("&b" + materialText));
							// Line four still holds the price as typed, so the colour code goes in
							// front of exactly that text.
							e.setLine(3, Utils.chat("&a" + e.getLine(3)));
							Location loc = e.getBlock().getLocation();
							String location = loc.getWorld().getName() + ":" + loc.getBlockX() + ":" + loc.getBlockY() + ":"
									+ loc.getBlockZ();
							// The owner is recorded only when no check cancelled the event.
							if (!e.isCancelled()) {
								main.getSignData().setSignOwner(p, location);
							}
						} else {
							p.sendMessage(Utils.chat("&cYou must enter a sell quantity!"));
						}
					} else {
						p.sendMessage(Utils.chat("&cYou do not have permission to create a shop!"));
						// Without timeshop.create the sign is refused outright.
						e.setCancelled(true);
					}
				} else {
					p.sendMessage(Utils.chat("&cYou must place the sign on a chest!"));
				}
			}
			// timesell repeats the timebuy checks without the chest test and requires
			// timeshop.admin; it records no owner.
			if (e.getLine(0).equalsIgnoreCase("timesell")) {
				if (p.hasPermission("timeshop.admin")) {
					if (!e.getLine(1).isEmpty()) {
						int quantity = 0;
						try {
							quantity = Integer.parseInt(e.getLine(1));
						} catch (Exception ex) {
							p.sendMessage(Utils.chat("&cPlease enter a number as a sell quantity!"));
							e.setCancelled(true);
							quantity = -1;
						}
						if (quantity > 64 || quantity == 0 || (quantity < 0 && !e.isCancelled())) {
							p.sendMessage(
									Utils.chat("&cYou either entered a sell quantity of 0 or a quantity greater than 64!"));
							e.setCancelled(true);
						}
						e.setLine(1, Utils.chat("&2" + quantity));
						Material material = null;
						String materialText = e.getLine(2);
						try {
							material = Material.valueOf(materialText.toUpperCase());
						} catch (Exception ex) {
							p.sendMessage(Utils.chat(
									"&cThe material is not in correct syntax or doesn't exist!Try formatting in accordance with material types Ex. diamond"));
							e.setCancelled(true);
						}
						String[] split = e.getLine(3).split(":");
						int delimcount = split.length - 1;
						if(delimcount == 4) {
							int checked = 0;
							for (String x : split) {
								if (!x.matches("(0|[1-9]\\d{0,8})")) {
									p.sendMessage(Utils.chat("&cInvalid pricing syntax!Please enter integer arguments. y:w:d:h:m"));
									e.setCancelled(true); 
									break;
								}
								if(checked > 0) {
									if(x.length() <= 0 || x.length() >= 3) {
										p.sendMessage(Utils.chat("&cInvalid pricing syntax!Parameters can not be 3 characters unless in years."));
										e.setCancelled(true); 
										break;
									}
								}
								checked++;
							}
						} else {
							p.sendMessage(Utils.chat("&cInvalid pricing syntax!Please enter integer arguments. y:w:d:h:m"));
							e.setCancelled(true);
						}
						// Only the header differs from the timebuy rewrite.
						e.setLine(0, Utils.chat("&d[&aTimeSell&d]"));
						e.setLine(1, Utils.chat("&2" + quantity));
						e.setLine(2, Utils.chat("&b" + materialText));
						e.setLine(3, Utils.chat("&a" + e.getLine(3)));
					} else {
						p.sendMessage(Utils.chat("&cYou must enter a sell quantity!"));
					}

				} else {
					p.sendMessage(Utils.chat("&cYou do not have permission to make this sign!"));
					e.setCancelled(true);
				}

			}
			// Unlike the two headers above, this one is matched case-sensitively, so "TimeShop" is
			// not handled; like timesell, it records no owner.
			if (e.getLine(0).equals("timeshop")) {
				if (p.hasPermission("timeshop.admin")) {
					if (!e.getLine(1).isEmpty()) {
						int quantity = 0;
						try {
							quantity = Integer.parseInt(e.getLine(1));
						} catch (Exception ex) {
							p.sendMessage(Utils.chat("&cPlease enter a number as a sell quantity!"));
							e.setCancelled(true);
							quantity = -1;
						}
						if (quantity > 64 || quantity == 0 || (quantity < 0 && !e.isCancelled())) {
							p.sendMessage(
									Utils.chat("&cYou either entered a sell quantity of 0 or a quantity greater than 64!"));
							e.setCancelled(true);
						}
						e.setLine(1, Utils.chat("&2" + quantity));
						Material material = null;
						String materialText = e.getLine(2);
						try {
							material = Material.valueOf(materialText.toUpperCase());
						} catch (Exception ex) {
							p.sendMessage(Utils.chat(
									"&cThe material is not in correct syntax or doesn't exist!Try formatting in accordance with material types Ex. diamond"));
							e.setCancelled(true);
						}
						String[] split = e.getLine(3).split(":");
						int delimcount = split.length - 1;
						if(delimcount == 4) {
							int checked = 0;
							for (String x : split) {
								if (!x.matches("(0|[1-9]\\d{0,8})")) {
									p.sendMessage(Utils.chat("&cInvalid pricing syntax!Please enter integer arguments. y:w:d:h:m"));
									e.setCancelled(true); 
									break;
								}
								if(checked > 0) {
									if(x.length() <= 0 || x.length() >= 3) {
										p.sendMessage(Utils.chat("&cInvalid pricing syntax!Parameters can not be 3 characters unless in years."));
										e.setCancelled(true); 
										break;
									}
								}
								checked++;
							}
						} else {
							p.sendMessage(Utils.chat("&cInvalid pricing syntax!Please enter integer arguments. y:w:d:h:m"));
							e.setCancelled(true);
						}
						
						e.setLine(0, Utils.chat("&d[&aTimeShop&d]"));
						e.setLine(1, Utils.chat("&2" + quantity));
						e.setLine(2, Utils.chat("&b" + materialText));
						e.setLine(3, Utils.chat("&a" + e.getLine(3)));
					} else {
						p.sendMessage(Utils.chat("&cYou must enter a sell quantity!"));
					}
				} else {
					p.sendMessage(Utils.chat("&cYou do not have permission to make this sign!"));
					e.setCancelled(true);
				}
			}
		}
	}
}
