/*
 * Handles the /time command for players by choosing a subcommand from the argument count and first
 * argument, then showing, moving or changing time amounts written as y:w:d:h:m. A player's live
 * timer is read through main.getBankData(): getPlayerCurrentTimer when main.scoreboard has the
 * player's UUID, getCurrentActionTimer otherwise. It is changed by cancelling the scoreboard or
 * action-bar task and running it again with a new array. When a target's world does not match the
 * world_setup config value, pay, set, give, take and balance read or write that player's stored
 * times through main.getPlayerData() instead. Bank balances sit in main.playerBank as PlayerInfo
 * values keyed by UUID, and the instance fields stime, ptime and s are scratch space shared by
 * every call.
 */
package me.torlevan.timeconomy.command;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import me.torlevan.timeconomy.Main;
import me.torlevan.timeconomy.holograms.Hologram;
import me.torlevan.timeconomy.time.PlayerInfo;
import me.torlevan.timeconomy.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * Registered as the executor of the "time" command; one instance serves every player, so its
 * fields keep their values from one command to the next.
 */
public class TimeCommand implements CommandExecutor  {

	/**
	 * Used for the config lookups (world_setup) and for registering the command.
	 */
	private Main plugin;
	/**
	 * Used for the shared maps (playerBank, scoreboard, actionbar, holograms) and the data
	 * accessors getBankData, getPlayerData and getHoloData.
	 */
	private Main main;
	/**
	 * Scratch time array for set, give, take and withdraw; each branch allocates it or assigns it
	 * before reading, so values left from an earlier command are not used.
	 */
	private int[] stime;
	/**
	 * Holds the current timer, stored time or bank time read by give, take, deposit, withdraw and
	 * balance <player>.
	 */
	private int[] ptime;
	private List<String> total;
	/**
	 * Recipient of the pay subcommand; set, give and take declare a local s that hides this field.
	 */
	private Player s;
	
	/**
	 * Registers itself as soon as it is built, so the "time" command must be declared in the
	 * plugin description or getCommand returns null.
	 */
	public TimeCommand(Main plugin, Main main){
		this.plugin=plugin;
		this.main=main;
		plugin.getCommand("time").setExecutor(this);
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
			// Non-player senders are turned away because each branch needs the sender's UUID,
			// world or location.
			if(!(sender instanceof Player)){
				sender.sendMessage(Utils.chat("&cOnly players may execute this command!"));
				return true;
			}
			Player p = (Player) sender;
			UUID u = p.getUniqueId();
			// The argument-count blocks are separate if statements, but since args.length has one
			// value only one of them runs per call.
			if(args.length == 1){
				if(args[0].equals("balance")){
		    		// world_setup is either "all" or the name of one world; the bank balance is
		    		// shown only in that world.
		    		if(plugin.getConfig().getString("world_setup").equals("all") || plugin.getConfig().getString("world_setup").equals(p.getWorld().getName())){
						// returnTime supplies the text shown for the balance.
						if(main.playerBank.containsKey(u)){
							p.sendMessage(Utils.chat("&2Your bank balance is: &a"+main.playerBank.get(u).returnTime()));
						}else{
							// A player with no bank entry is given a zero entry, so the first
							// balance query also registers them in playerBank.
							main.playerBank.put(u, new PlayerInfo(0,0,0,0,0));
							p.sendMessage(Utils.chat("&2Your bank balance is: &a"+main.playerBank.get(u).returnTime()));
						}
		    		}else{
						p.sendMessage(Utils.chat("&cYou are not in the correct world to access your balance!"));
							return true;	
					}
				}
				// First help page; pages 2 to 4 are served by the two-argument help branch.
				if(args[0].equals("help")){
					p.sendMessage(Utils.chat("&2/time balance &cdisplays your time bank balance"));
					p.sendMessage(Utils.chat("&2/time deposit &cputs time from timer into bank.Format in numbers y:w:d:h:m"));
					p.sendMessage(Utils.chat("&2/time withdraw &cwithdraws from bank into timer.Format in numbers y:w:d:h:m"));
					p.sendMessage(Utils.chat("&2/time help 2 &c for more info"));
				}
				// Without time.holo the condition is false and nothing is sent, so the player gets
				// no reply.
				if(args[0].equals("hologram") && p.hasPermission("time.holo")){
					// Each player may own one self hologram; the check uses the hologram data
					// keyed by the player's UUID.
					if(!main.getHoloData().containsUUID(p.getUniqueId())){
						if(plugin.getConfig().getString("world_setup").equals("all") || p.getWorld().getName().equals(plugin.getConfig().getString("world_setup"))){
							// The player's UUID is passed both as the hologram's id and as the
							// player it refers to; it is placed at the player's current location.
							Hologram hologram = new Hologram(main,plugin,p.getUniqueId(), p.getUniqueId());
							hologram.createHologram(p.getUniqueId(), p.getLocation());
						}else{
							p.sendMessage(Utils.chat("&cYou can't create a hologram in this world!"));
						}
					}else{
						p.sendMessage(Utils.chat("&cYou can't have more than one timer hologram!"));
					}
				}
				
			}
			
			// Three-argument subcommands: pay, set, give, take and bank balance.
			if(args.length==3){
				// pay moves an amount from the sender's live timer to the recipient, and both must
				// pass the world check: the sender here, the recipient further down.
				if(args[0].equals("pay")){
					if(plugin.getConfig().getString("world_setup").equals("all") || plugin.getConfig().getString("world_setup").equals(p.getWorld().getName())){
						if(p.hasPermission("time.pay")){
							// Bukkit.getPlayer looks the name up among online players and returns
							// null when none matches.
							if(Bukkit.getPlayer(args[1])!=null){
								s=Bukkit.getPlayer(args[1]);
								// Paying yourself is refused before any time is read or changed.
								if(!s.getUniqueId().equals(p.getUniqueId())){
									// Exactly four colons are needed (five parts). String.split
									// drops trailing empty parts, so "1:2:3:4:" yields four parts
									// and is rejected.
									if(args[2].contains(":")){
										String[] split =args[2].split(":");
										int delimcount=split.length-1;
										if(delimcount==4){
											int i=0;
											for(String t: split){
												// Each part must be 0 or a number with no leading
												// zero and at most nine digits, so Integer.parseInt
												// below cannot overflow on one part. After the first
												// part (years), parts are also limited to one or two
												// characters, which caps weeks, days, hours and
												// minutes at 99.
												if(!t.matches("(0|[1-9]\\d{0,8})")){
													p.sendMessage(Utils.chat("&cInvalid command syntax!Please enter integer arguments. y:w:d:h:m"));
													return true;
												}else if(i>0 && (t.length()<=0 || t.length()>=3) ){
													p.sendMessage(Utils.chat("&cInvalid command syntax!Parameters can not be 3 characters unless in years."));
													return true;
												}else{
													i++;
												}
												
											}
											// Reads the sender's live timer from whichever display
											// it runs on.
											int[] time = new int[6];
											if(main.scoreboard.containsKey(u)){
												time=main.getBankData().getPlayerCurrentTimer(p);
											}else{
												time=main.getBankData().getCurrentActionTimer(p);
											}
											
											// Subtracts unit by unit and leaves any negative units
											// for the borrowing below; the sixth slot is set to 0.
											int[] temp= new int[6];
											temp[0]=time[0] - Integer.parseInt(split[0]);
											temp[1]=time[1] - Integer.parseInt(split[1]);
											temp[2]=time[2] - Integer.parseInt(split[2]);
											temp[3]=time[3] - Integer.parseInt(split[3]);
											temp[4]=time[4] - Integer.parseInt(split[4]);
											temp[5]= 0;
											
											// borrow from the next larger unit while a smaller one is negative
											if(temp[4]<0){
												// Each loop repeats while the value stays negative,
												// so a two-digit request can borrow more than once.
												// Example: 10 minutes minus 99 gives -89, then -29,
												// then 31, and hours drop by 2. Units convert as 60
												// minutes, 24 hours, 7 days and 52 weeks.
												while(temp[4]<0){
													temp[3]=temp[3]-1;
													temp[4]=60+temp[4];
												}
											}
							                // Example: timer 0:0:1:0:10 minus 0:0:0:0:30 gives
							                // minutes -20, which becomes 40 with hours -1, which
							                // becomes 23 with days 0, so the result is
							                // 0:0:0:23:40.
							                if(temp[3]<0){
							                	while(temp[3]<0){
								                	temp[2]=temp[2]-1;
								                	temp[3]=24+temp[3];
							                	}
							                }
							                if(temp[2]<0){
							                	while(temp[2]<0){
								                	temp[1]=temp[1]-1;
								                	temp[2]=7+temp[2];
							                	}
							                }
							                if(temp[1]<0){
							                	while(temp[1]<0){
								                	temp[0]=temp[0]-1;
								                	temp[1]=52+temp[1];
							                	}
							                }
							                // Borrowing pushes any shortfall up to years, so one
							                // check on years is enough. It returns before the
							                // sender's timer or the recipient is touched.
							                if(temp[0]<0){
							                	p.sendMessage(Utils.chat("&cTransaction exceeds current balance!Please withdraw from bank or enter different amount!"));
							                	return true;
							                }
							                // The old task is cancelled, then the display is
							                // started again with the reduced array.
							                if(main.scoreboard.containsKey(u)){
								                main.scoreboard.get(u).cancelTimer(p);
								                main.scoreboard.get(u).runScoreboard(p, p.getScoreboard(), temp);
							                }else{
							                	// When the sender has no scoreboard entry, this
							                	// branch relies on an actionbar entry existing under
							                	// the sender's UUID.
							                	main.actionbar.get(u).cancelActionBar(p);
							                	main.actionbar.get(u).runActionBar(temp,p);
							                }
							                
									        
									        int[] pay = new int[6];
											// The recipient's current amount comes from the live
											// timer when they are in the configured world, and
											// from stored player data otherwise.
											if(plugin.getConfig().getString("world_setup").equals("all") || plugin.getConfig().getString("world_setup").equals(s.getWorld().getName())){
												if(main.scoreboard.containsKey(s.getUniqueId())){
													time=main.getBankData().getPlayerCurrentTimer(s);
												}else{
													time=main.getBankData().getCurrentActionTimer(s);
												}
											}else{
												time = main.getPlayerData().getPlayerTimes(s);
											}
											
											// Amounts are added unit by unit with no carry, so
											// 0:0:0:0:50 plus 0:0:0:0:30 gives 80 minutes.
											pay[0]=time[0] + Integer.parseInt(split[0]);
											pay[1]=time[1] + Integer.parseInt(split[1]);
											pay[2]=time[2] + Integer.parseInt(split[2]);
											pay[3]=time[3] + Integer.parseInt(split[3]);
											pay[4]=time[4] + Integer.parseInt(split[4]);
											pay[5]=0;
											// The recipient's world is tested again to choose
											// between restarting their live display and writing
											// their stored time.
											if(plugin.getConfig().getString("world_setup").equals("all") || plugin.getConfig().getString("world_setup").equals(s.getWorld().getName())){
												if(main.scoreboard.containsKey(s.getUniqueId())){
									                main.scoreboard.get(s.getUniqueId()).cancelTimer(s);
									                main.scoreboard.get(s.getUniqueId()).runScoreboard(s, s.getScoreboard(), pay);
											    }else{
											    	main.actionbar.get(s.getUniqueId()).cancelActionBar(s);
											    	main.actionbar.get(s.getUniqueId()).runActionBar(pay, s);
											   }
											}else{
												main.getPlayerData().storePlayerTime(s, pay);
											}
									        // Both messages repeat the amount exactly as typed.
									        p.sendMessage(Utils.chat("&2Payment of &a"+split[0]+":"+split[1]+":"+split[2]+":"+split[3]+":"+split[4]+" &2to &d"+s.getName()));
									        s.sendMessage(Utils.chat("&2Payment of &a"+split[0]+":"+split[1]+":"+split[2]+":"+split[3]+":"+split[4]+" &2received from &d"+p.getName()));	
										}else{
											p.sendMessage(Utils.chat("&cInvalid syntax! Please format your payment as y:w:d:h:m"));
										}
										
									}else{
										p.sendMessage(Utils.chat("&cInvalid syntax! Please format your payment as y:w:d:h:m"));
									}
									
								}else{
									p.sendMessage(Utils.chat("&cYou can not pay yourself!"));
									return true;	
								}
								
							}else{
								p.sendMessage(Utils.chat( "&cThat player is not online or does not exist!"));
									return true;
							}
							
						}else{
							p.sendMessage(Utils.chat("&cYou do not have access to that command!"));
							return true;
						}
						
					}else{
					p.sendMessage(Utils.chat("&cYou are not in the world to access this command!"));
						return true;
					}
				}
				// set replaces the target's timer outright with the typed amount and needs
				// time.set; no world check applies to the sender.
				if(args[0].equals("set")){
					if(p.hasPermission("time.set")){
						if(Bukkit.getPlayer(args[1])!=null){
							Player s= Bukkit.getPlayer(args[1]);
							String[] split= args[2].split(":");
							int delimcount=split.length-1;
							if(delimcount==4){
								int i = 0;
								// A new array is filled as each part passes validation; i tracks
								// the position in split.
								stime = new int[6];
								for(String t: split){
									if(!t.matches("(0|[1-9]\\d{0,8})")){
										p.sendMessage(Utils.chat("&cInvalid command syntax!Please enter integer arguments. y:w:d:h:m"));
										return true;
									}else if(i>0 && (t.length()<=0 || t.length()>=3) ){
										p.sendMessage(Utils.chat("&cInvalid command syntax!Parameters can not be 3 characters unless in years."));
										return true;
										
									}else{
										stime[i]=Integer.parseInt(split[i]);
										i++;
									}
									
								}
								// The sixth slot is cleared so only the five typed units carry
								// over.
								stime[5] = 0;
								// In the configured world the running display is restarted. If the
								// target has neither a scoreboard nor an actionbar entry, nothing
								// is changed, but the success messages are still sent.
								if(plugin.getConfig().getString("world_setup").equals("all") || plugin.getConfig().getString("world_setup").equals(s.getWorld().getName())){
									if(main.scoreboard.containsKey(s.getUniqueId())){
										main.scoreboard.get(s.getUniqueId()).cancelTimer(s);
										main.scoreboard.get(s.getUniqueId()).runScoreboard(s, s.getScoreboard(), stime);
								    }else if(main.actionbar.containsKey(s.getUniqueId())){
								    	main.actionbar.get(s.getUniqueId()).cancelActionBar(s);
								    	main.actionbar.get(s.getUniqueId()).runActionBar(stime, s);
								    }
								}else{
									main.getPlayerData().storePlayerTime(s, stime);
								}
								
								p.sendMessage(Utils.chat("&2You &2 have sucessfully set the timer of "+s.getName()+" to &a"+split[0]+":"+split[1]+":"+split[2]+":"+split[3]+":"+split[4]));
								s.sendMessage(Utils.chat("&2Your timer has been set to &a"+split[0]+":"+split[1]+":"+split[2]+":"+split[3]+":"+split[4]));	
							}else{
								p.sendMessage(Utils.chat("&cInvalid syntax please format your command as y:w:d:h:m"));
								return true;	
							}
							
						}else{
							p.sendMessage(Utils.chat( "&cThat player is not online or does not exist!"));
							return true;	
						}
					}else{
						p.sendMessage(Utils.chat( "&cYou do not have acess to this command!"));
						return true;	
					}
					
				}
				// give adds the typed amount to the target's current time unit by unit, with no
				// carry between units.
				if(args[0].equals("give")){
					if(p.hasPermission("time.give")){
						if(Bukkit.getPlayer(args[1])!=null){
							Player s= Bukkit.getPlayer(args[1]);
							String[] split= args[2].split(":");
							int delimcount=split.length-1;
							if(delimcount==4){
								int i = 0;
								stime = new int[6];
								for(String t: split){
									if(!t.matches("(0|[1-9]\\d{0,8})")){
										p.sendMessage(Utils.chat("&cInvalid command syntax!Please enter integer arguments. y:w:d:h:m"));
										return true;
									}else if(i>0 && (t.length()<=0 || t.length()>=3) ){
										p.sendMessage(Utils.chat("&cInvalid command syntax!Parameters can not be 3 characters unless in years."));
										return true;
										
									}else{
										stime[i]=Integer.parseInt(split[i]);
										i++;
									}
									
								}
								// The source of the target's current time is chosen the same way
								// as for pay.
								if(plugin.getConfig().getString("world_setup").equals("all") || plugin.getConfig().getString("world_setup").equals(s.getWorld().getName())){									
									if(main.scoreboard.containsKey(s.getUniqueId())){
										ptime=main.getBankData().getPlayerCurrentTimer(s);
									}else{
										ptime=main.getBankData().getCurrentActionTimer(s);
									}
								}else{
									ptime=main.getPlayerData().getPlayerTimes(s);
								}
								// stime holds the parsed amounts at this point; each unit of the
								// target's time is added into it.
								stime[5]=0;
								stime[0]=stime[0]+ptime[0];
								stime[1]=stime[1]+ptime[1];
								stime[2]=stime[2]+ptime[2];
								stime[3]=stime[3]+ptime[3];
								stime[4]=stime[4]+ptime[4];
								// The summed array becomes the new live timer or stored time,
								// depending on the target's world.
								if(plugin.getConfig().getString("world_setup").equals("all") || plugin.getConfig().getString("world_setup").equals(s.getWorld().getName())){
									if(main.scoreboard.containsKey(s.getUniqueId())){
								        main.scoreboard.get(s.getUniqueId()).cancelTimer(s);
								        main.scoreboard.get(s.getUniqueId()).runScoreboard(s, s.getScoreboard(), stime);
								    }else{
								    	main.actionbar.get(s.getUniqueId()).cancelActionBar(s);
								    	main.actionbar.get(s.getUniqueId()).runActionBar(stime, s);
								    }
								}else{
									 main.getPlayerData().storePlayerTime(s, stime);
								}
					
						        p.sendMessage(Utils.chat("&2You have sucessfully added &a"+split[0]+":"+split[1]+":"+split[2]+":"+split[3]+":"+split[4]+" &2to &d"+s.getName()+"'s &2timer!"));
						        s.sendMessage(Utils.chat("&a"+split[0]+":"+split[1]+":"+split[2]+":"+split[3]+":"+split[4]+" &2has been added to your timer!"));
							}else{
								p.sendMessage(Utils.chat("&cInvalid syntax please format your command as y:w:d:h:m"));
								return true;	
							}
							
						}else{
							p.sendMessage(Utils.chat( "&cThat player is not online or does not exist!"));
							return true;	
						}
						
					}else{
						p.sendMessage(Utils.chat("&cYou do not have access to that command!"));
						return true;	
					}
				}
				// take subtracts the typed amount from the target's timer and uses the same
				// borrowing as pay.
				if(args[0].equals("take")){
					if(p.hasPermission("time.take")){
						if(Bukkit.getPlayer(args[1])!=null){
							Player s= Bukkit.getPlayer(args[1]);
							String[] split= args[2].split(":");
							int delimcount=split.length-1;
							if(delimcount==4){
								int i = 0;
								stime = new int[6];
								for(String t: split){
									if(!t.matches("(0|[1-9]\\d{0,8})")){
										p.sendMessage(Utils.chat("&cInvalid command syntax!Please enter integer arguments. y:w:d:h:m"));
										return true;
									}else if(i>0 && (t.length()<=0 || t.length()>=3) ){
										p.sendMessage(Utils.chat("&cInvalid command syntax!Parameters can not be 3 characters unless in years."));
										return true;
										
									}else{
										stime[i]=Integer.parseInt(split[i]);
										i++;
									}
								}
								// The sixth slot is cleared before the target's current time is
								// read.
								stime[5]=0;
									if(plugin.getConfig().getString("world_setup").equals("all") || plugin.getConfig().getString("world_setup").equals(s.getWorld().getName())){
										if(main.scoreboard.containsKey(s.getUniqueId())){
											ptime=main.getBankData().getPlayerCurrentTimer(s);
										}else{
											ptime=main.getBankData().getCurrentActionTimer(s);
										}
									}else{
										ptime=main.getPlayerData().getPlayerTimes(s);
									}
							        // The order is reversed from the parse, so stime now holds
							        // current minus requested.
							        stime[0]=ptime[0] - stime[0];
							        stime[1]=ptime[1] - stime[1];
							        stime[2]=ptime[2] - stime[2];
							        stime[3]=ptime[3] - stime[3];
							        stime[4]=ptime[4] - stime[4];
							        
							        // Example: target at 0:1:0:0:0 minus 0:0:0:0:5 borrows through
							        // every unit: minutes 55, hours 23, days 6, weeks 0, years 0,
							        // which gives 0:0:6:23:55.
							        if(stime[4]<0){
										while(stime[4]<0){
											stime[3]=stime[3]-1;
											stime[4]=60+stime[4];
										}
									}
					                if(stime[3]<0){
					                	while(stime[3]<0){
						                	stime[2]=stime[2]-1;
						                	stime[3]=24+stime[3];
					                	}
					                }
					                if(stime[2]<0){
					                	while(stime[2]<0){
						                	stime[1]-=1;
						                	stime[2]=7+stime[2];
					                	}
					                }
					                if(stime[1]<0){
					                	while(stime[1]<0){
						                	stime[0]-=1;
						                	stime[1]=52+stime[1];
					                	}
					                }
					                // A negative year means the target has less time than
					                // requested; it returns before the target's time is written.
					                if(stime[0]<0){
					                	p.sendMessage(Utils.chat("&cSubtraction exceeds current balance!Please enter different amount!"));
					                	return true;
					                }
					                // Writes the reduced time back the same way as give.
					                if(plugin.getConfig().getString("world_setup").equals("all") || plugin.getConfig().getString("world_setup").equals(s.getWorld().getName())){
						                if(main.scoreboard.containsKey(s.getUniqueId())){
						                	main.scoreboard.get(s.getUniqueId()).cancelTimer(s);
						                	main.scoreboard.get(s.getUniqueId()).runScoreboard(s, s.getScoreboard(), stime);
									    }else{
									    	main.actionbar.get(s.getUniqueId()).cancelActionBar(s);
									    	main.actionbar.get(s.getUniqueId()).runActionBar(stime, s);
									    }
					                }else{
					                	main.getPlayerData().storePlayerTime(s, stime);
					                }
								p.sendMessage(Utils.chat("&2You have sucessfully subtracted &a"+split[0]+":"+split[1]+":"+split[2]+":"+split[3]+":"+split[4]+" &2to &d"+s.getName()+"'s &2timer!"));
								s.sendMessage(Utils.chat("&a"+split[0]+":"+split[1]+":"+split[2]+":"+split[3]+":"+split[4]+" &2has been subtracted from your timer!"));
							}else{
								p.sendMessage(Utils.chat("&cInvalid syntax please format your command as y:w:d:h:m"));
								return true;	
							}
						}else{
							p.sendMessage(Utils.chat("&cThat player is not online or does not exist!"));
							return true;
						}
						
					}else{
						p.sendMessage(Utils.chat("&cYou do not have access to that command!"));
						return true;
					}
					
				}
				// Reads args[1] as well as args[0], so only "bank balance <player>" matches, and
				// it needs time.balance.
				if(args[0].equals("bank") && args[1].equals("balance")){
					if(p.hasPermission("time.balance")){
						if(Bukkit.getPlayer(args[2])!=null){
							Player target = Bukkit.getPlayer(args[2]);
							// A player without a bank entry is shown zeros, and unlike /time
							// balance no entry is created for them.
							if(main.playerBank.containsKey(target.getUniqueId())){
								p.sendMessage(Utils.chat("&d"+target.getName()+" &2has a balance of &a"+ main.playerBank.get(target.getUniqueId()).returnTime()));
								return true;
							}else{
								p.sendMessage(Utils.chat("&d"+target.getName()+" &2has a balance of &a0:0:0:0:0"));
								return true;
							}
						}else{
							p.sendMessage(Utils.chat("&cThat player is not online or does not exist!"));
							return true;
						}
					}else{
						p.sendMessage(Utils.chat("&cYou do not have access to this command!"));
						return true;
					}
				}
			}
			// Two-argument subcommands: deposit, withdraw, balance <player>, help pages and
			// hologram <player|delete>.
			if(args.length==2){
				// deposit takes time off the sender's live timer and adds it to their bank; it
				// needs the configured world and time.bank.
				if(args[0].equals("deposit")){
					if(plugin.getConfig().getString("world_setup").equals("all") || plugin.getConfig().getString("world_setup").equals(p.getWorld().getName())){
						if(p.hasPermission("time.bank")){
						String[] split = args[1].split(":");
						int delimcount=split.length-1;
							if(delimcount==4){
							int i = 0;
							for(String t: split){
								if(!t.matches("(0|[1-9]\\d{0,8})")){
									p.sendMessage(Utils.chat("&cInvalid command syntax!Please enter integer arguments. y:w:d:h:m"));
									return true;
								}else if(i>0 && (t.length()<=0 || t.length()>=3) ){
									p.sendMessage(Utils.chat("&cInvalid command syntax!Parameters can not be 3 characters unless in years."));
									return true;
								}else{
									i++;
								}
							}
							// Reads the live timer first, because the deposit must come out of it
							// before it reaches the bank.
							int[] time = new int[6];
							if(main.scoreboard.containsKey(u)){
								time=main.getBankData().getPlayerCurrentTimer(p);
							}else{
								time=main.getBankData().getCurrentActionTimer(p);
							}
							
							int[] temp= new int[6];
							// Same subtraction and borrowing as pay. Example: timer 0:0:0:2:0
							// minus 0:0:0:0:90 gives minutes -90, then -30, then 30, with hours 0,
							// so the result is 0:0:0:0:30.
							temp[0]=time[0] - Integer.parseInt(split[0]);
							temp[1]=time[1] - Integer.parseInt(split[1]);
							temp[2]=time[2] - Integer.parseInt(split[2]);
							temp[3]=time[3] - Integer.parseInt(split[3]);
							temp[4]=time[4] - Integer.parseInt(split[4]);
							
							temp[5]=0;
							if(temp[4]<0){
								while(temp[4]<0){
									temp[3]=temp[3]-1;
									temp[4]=60+temp[4];
								}
							}
			                if(temp[3]<0){
			                	while(temp[3]<0){
				                	temp[2]=temp[2]-1;
				                	temp[3]=24+temp[3];
			                	}
			                }
			                if(temp[2]<0){
			                	while(temp[2]<0){
				                	temp[1]=temp[1]-1;
				                	temp[2]=7+temp[2];
			                	}
			                }
			                if(temp[1]<0){
			                	while(temp[1]<0){
				                	temp[0]=temp[0]-1;
				                	temp[1]=52+temp[1];
			                	}
			                }
			                
			                // It returns before the timer or bank changes, so a rejected deposit
			                // leaves both as they were.
			                if(temp[0]<0){
			                	p.sendMessage(Utils.chat("&cTransaction exceeds current balance!Please withdraw from bank or enter different amount!"));
			                	return true;
			                }

					        // The timer is reduced before the bank is credited.
					        if(main.scoreboard.containsKey(u)){
						        main.scoreboard.get(u).cancelTimer(p);
						        main.scoreboard.get(u).runScoreboard(p, p.getScoreboard(), temp);
					        }else{
					        	main.actionbar.get(u).cancelActionBar(p);
					        	main.actionbar.get(u).runActionBar(temp,p);
					        }
						    
					        // A first deposit builds the bank entry from the parsed parts; only
					        // the first five values go to the PlayerInfo constructor.
					        if(!main.playerBank.containsKey(u)){
								
								  int[] times = new int[6];
								  int j = 0;
								  for(String g: split){
									  times[j]=Integer.parseInt(g);
									  j++;
								  }
								  times[5] = 0;
								  main.playerBank.put(u, new PlayerInfo(times[0],times[1],times[2],times[3],times[4]));
							  
								}else{
									// An existing balance is increased unit by unit with no carry,
									// then stored through setAll.
									int[] deposit= new int[6];
									ptime= main.playerBank.get(u).getTime();
									deposit[0]=ptime[0]+Integer.parseInt(split[0]);
									deposit[1]=ptime[1]+Integer.parseInt(split[1]);
									deposit[2]=ptime[2]+Integer.parseInt(split[2]);
									deposit[3]=ptime[3]+Integer.parseInt(split[3]);
									deposit[4]=ptime[4]+Integer.parseInt(split[4]);
									deposit[5]=0;
									main.playerBank.get(u).setAll(deposit);
							}
						    // Prints the parsed values; since leading zeros are refused, they
						    // match what was typed.
						    p.sendMessage(Utils.chat("&2Time of &a"+ Integer.parseInt(split[0])+":"+  Integer.parseInt(split[1])+":"+  Integer.parseInt(split[2])+":"+  Integer.parseInt(split[3])+":"+  Integer.parseInt(split[4])+" &2sucessfully deposited!"));			     
							
						}else{
							p.sendMessage(Utils.chat("&cInvalid syntax please format your command as y:w:d:h:m"));
						}
					}else{
						p.sendMessage(Utils.chat("&cYou do not have access to that command!"));
						return true;
					}
				}else{
					p.sendMessage(Utils.chat("&cYou are not in the correct world to access this command!"));
				}
					
				}
				// withdraw moves time from the bank back to the live timer and needs an existing
				// bank entry.
				if(args[0].equals("withdraw")){
					if(plugin.getConfig().getString("world_setup").equals("all") || plugin.getConfig().getString("world_setup").equals(p.getWorld().getName())){
						if(p.hasPermission("time.bank")){
							if(main.playerBank.containsKey(u)){
								String[] split = args[1].split(":");
								int delimcount=split.length-1;
								if(delimcount==4){
									int i = 0;
									for(String t: split){
										// The same validation as the other branches, with the
										// checks nested in the opposite order.
										if(t.matches("(0|[1-9]\\d{0,8})")){
											if(i>0 && (t.length()<=0 || t.length()>=3)){
												p.sendMessage(Utils.chat("&cInvalid command syntax!Parameters can not be 3 characters unless in years."));
												return true;
											}
										}else{
											p.sendMessage(Utils.chat("&cInvalid command syntax!Please enter integer arguments. y:w:d:h:m"));
											return true;
										}
										i++;
									}
									// getTime supplies the bank amount. temp has five slots here,
									// with no sixth slot.
									ptime = main.playerBank.get(u).getTime();
									int[] temp = new int[5];
									temp[0]=ptime[0] - Integer.parseInt(split[0]);
									temp[1]=ptime[1] - Integer.parseInt(split[1]);
									temp[2]=ptime[2] - Integer.parseInt(split[2]);
									temp[3]=ptime[3] - Integer.parseInt(split[3]);
									temp[4]=ptime[4] - Integer.parseInt(split[4]);
									
									// Example: bank 1:0:0:0:0 minus 0:0:0:0:1 gives minutes 59 and
									// borrows through every unit, ending at 0:51:6:23:59.
									if(temp[4]<0){
										while(temp[4]<0){
											temp[3]=temp[3]-1;
											temp[4]=60+temp[4];
										}
									}
					                if(temp[3]<0){
					                	while(temp[3]<0){
						                	temp[2]=temp[2]-1;
						                	temp[3]=24+temp[3];
					                	}
					                }
					                if(temp[2]<0){
					                	while(temp[2]<0){
						                	temp[1]=temp[1]-1;
						                	temp[2]=7+temp[2];
					                	}
					                }
					                if(temp[1]<0){
					                	while(temp[1]<0){
						                	temp[0]=temp[0]-1;
						                	temp[1]=52+temp[1];
					                	}
					                }
					                
					                // An overdraw is rejected before the bank or timer changes.
					                if(temp[0]<0){
					                	p.sendMessage(Utils.chat("&cTransaction exceeds current bank balance!Please withdraw a lesser amount!"));
					                	return true;
					                 }

								// The bank is debited first; then the live timer is read and the
								// typed amount is added to it with no carry.
								main.playerBank.get(u).setAll(temp);
										if(main.scoreboard.containsKey(u)){
											stime=main.getBankData().getPlayerCurrentTimer(p);
										}else{
											stime=main.getBankData().getCurrentActionTimer(p);
										}
										int[] times =new int[6];
								        times[0]=stime[0]+ Integer.parseInt(split[0]);
								        times[1]=stime[1]+ Integer.parseInt(split[1]);
								        times[2]=stime[2]+ Integer.parseInt(split[2]);
								        times[3]=stime[3]+ Integer.parseInt(split[3]);
								        times[4]=stime[4]+ Integer.parseInt(split[4]);
								        times[5]=0;
								        // Restarts the sender's display with the increased time,
								        // as deposit does with the reduced time.
								        if(main.scoreboard.containsKey(u)){
									        main.scoreboard.get(u).cancelTimer(p);
									        main.scoreboard.get(u).runScoreboard(p, p.getScoreboard(), times);
								        }else{
								        	 main.actionbar.get(u).cancelActionBar(p);
								     		main.actionbar.get(u).runActionBar(times,p);
								        }
								        
								    
								        
								}else{
									p.sendMessage(Utils.chat("&cInvalid syntax please format your command as y:w:d:h:m"));
									return true;
								}
							}else{
									p.sendMessage(Utils.chat("&cYou do not have a bank balance to withdraw from!"));
									// A player with no entry gets a zero balance here, so this
									// message shows only once; a second try reaches the overdraw
									// check instead.
									main.playerBank.put(u, new PlayerInfo(0,0,0,0,0));
							}
						}else{
							p.sendMessage(Utils.chat("&cYou do not have access to that command!"));
							return true;
						}
					}else{
						p.sendMessage(Utils.chat("&cYou are not in a world to access this command!"));
					}
						
					}
				// balance <player> shows the target's timer (live or stored, depending on their
				// world), not their bank balance, and needs time.balance.
				if(args[0].equals("balance")){
					if(p.hasPermission("time.balance")){
						if(Bukkit.getPlayer(args[1])!=null){
							Player target = Bukkit.getPlayer(args[1]);
							if(plugin.getConfig().getString("world_setup").equals("all") || plugin.getConfig().getString("world_setup").equals(target.getWorld().getName())){
								if(main.scoreboard.containsKey(target.getUniqueId())){
									ptime=main.getBankData().getPlayerCurrentTimer(target);
								}else{
									ptime=main.getBankData().getCurrentActionTimer(target);
								}
							}else{
								ptime = main.getPlayerData().getPlayerTimes(target);
							}
							
							// Prints only the first five units.
							p.sendMessage(Utils.chat("&d"+target.getName()+" &2has a balance of &a"+ ptime[0] +":"+ ptime[1]+":"+ptime[2] +":"+ptime[3]+":"+ptime[4]));
						   
						}else{
							p.sendMessage(Utils.chat("&cThat player is not online or does not exist!"));
						}
					}else{
						p.sendMessage(Utils.chat("&cYou do not have access to that command!"));
					}
				}
				// Help pages 2 to 4; any other page value sends nothing.
				if(args[0].equals("help")){
					if(args[1].equals("2")){
						p.sendMessage(Utils.chat("&2/time pay <playername> <amount> &cpays the player a given amount in number format of y:w:d:h:m"));
						p.sendMessage(Utils.chat("&2/time set <playername> <time> &cadmin command that sets the target players timer to that amount.Number format in y:w:d:h:m"));
						p.sendMessage(Utils.chat("&2/time balance <playername> &cadmin command that lets the player see the target players current timer"));
						p.sendMessage(Utils.chat("&2/time help 3 &cfor more info"));
					}
					if(args[1].equals("3")){
						p.sendMessage(Utils.chat("&2/time bank balance <playername> &cadmin command used to check a players bank balance."));
						p.sendMessage(Utils.chat("&2/time bank set <playername> <amount> &cadmin command used to set a players bank balance. Number format y:w:d:h:m"));
						p.sendMessage(Utils.chat("&2/time take <playername> <amount> &cadmin command used to take from a players timer.Number format y:w:d:h:m"));
						p.sendMessage(Utils.chat("&2/time help 4 &c for more info"));
					}
					if(args[1].equals("4")){
						p.sendMessage(Utils.chat("&2/time give <playername> <amount> &cadmin command used to add to a players current timer"));
						p.sendMessage(Utils.chat("&4Note the hologram commands are still under development you can still use these commands.They will not work 100% as intended!"));
						p.sendMessage(Utils.chat("&2/time hologram &ccreates a hologram of the players timer!"));
						p.sendMessage(Utils.chat("&2/time hologram <playername> &ccreates a hologram of the target players timer!"));
						p.sendMessage(Utils.chat("&2/time hologram delete &cdeletes the hologram at a players location!"));
						
					}
				}
				// Any second argument other than "delete" is treated as a player name.
				if(args[0].equals("hologram")){
					if(!args[1].equals("delete")){
						if(Bukkit.getPlayer(args[1])!=null){
							if(p.hasPermission("time.holoadmin")){
								Player pl= Bukkit.getPlayer(args[1]);
								
								// The hologram gets a random id and refers to the target by UUID.
								// This path does not check getHoloData, unlike the one-argument
								// form, and places the hologram at the sender's location.
								UUID uuid= UUID.randomUUID();
								Hologram holo = new Hologram(main,plugin,uuid, pl.getUniqueId());
								// A target in the configured world gets a live hologram. Otherwise
								// their stored times are turned into fixed text and shown as a
								// still hologram.
								if(plugin.getConfig().getString("world_setup").equals("all") || pl.getWorld().getName().equals(plugin.getConfig().getString("world_setup"))){									
									holo.createHologram(pl.getUniqueId(), p.getLocation());
								}else{
									int[] times = main.getPlayerData().getPlayerTimes(pl);
									String time = Utils.chat("&a"+times[0]+":"+times[1]+":"+times[2]+":"+times[3]+":"+times[4]);
									holo.createStillHologram(pl.getUniqueId(), p.getLocation(), time);
								}
							}else{
								p.sendMessage(Utils.chat("&cYou do not have access to that command!"));
							}
						}else{
							p.sendMessage(Utils.chat("&cA player of that name doesn't exist!"));
						}
					}else{
						// delete needs time.holo and looks for armor stands within 2 blocks on
						// each axis of the sender.
						if(p.hasPermission("time.holo")){
							boolean check = false;
							Collection<Entity> near = p.getLocation().getWorld().getNearbyEntities(p.getLocation(), 2, 2, 2);
							for(Entity e: near){
								if(e instanceof ArmorStand){
									// locationInMap turns the stand's location into the key under
									// which main.holograms stores the hologram; stands it does not
									// know are skipped.
									if(main.getHoloData().locationInMap(e.getLocation())!=null){
										Location locat = main.getHoloData().locationInMap(e.getLocation());
										// The reference UUID is read before the entry is cleared
										// and removed, because the map entry is where it comes
										// from.
										UUID uuid= main.holograms.get(locat).getReferenceUUID();
										// The hologram data, the hologram entities and the
										// in-memory map are cleared in turn. Several holograms in
										// range can be deleted in one call.
										main.getHoloData().clearEntry(locat, uuid);
										main.holograms.get(locat).deleteHologram(uuid);
										main.holograms.remove(locat);
										check=true;
									}
								}	
							}
							// check turns true if at least one hologram was removed, which decides
							// the reply.
							if(check){
								p.sendMessage(Utils.chat("&aHologram &4Deleted!"));
							}else{
								p.sendMessage(Utils.chat("&cNo Hologram was found at this location!"));
							}
						}else{
							p.sendMessage(Utils.chat("&cYou do not have access to this command!"));
						}
					}
				}
			}
			// The time.balance check comes before the subcommand check, so any four-argument
			// command from a player without it gets the access message.
			if(args.length==4){
				if(p.hasPermission("time.balance")){
				// bank set <player> <amount> replaces a player's bank balance outright.
				if(args[0].equals("bank") && args[1].equals("set")){
					if(Bukkit.getPlayer(args[2])!=null){
						Player target = Bukkit.getPlayer(args[2]);
						String[] split = args[3].split(":");
						// Five slots, filled as each part passes validation and then stored
						// through setAll.
						int[] temp = new int[5];
						int i = 0; 
						int delimcount=split.length-1;
						if(delimcount==4){
							for(String t: split){
								if(t.matches("(0|[1-9]\\d{0,8})")){
									if(i>0 && (t.length()<=0 || t.length()>=3)){
										p.sendMessage(Utils.chat("&cInvalid command syntax!Parameters can not be 3 characters unless in years."));
										return true;
									}
								}else{
									p.sendMessage(Utils.chat("&cInvalid command syntax!Please enter integer arguments. y:w:d:h:m"));
									return true;
								}
								// The number is parsed only after the part passes both checks.
								temp[i]=Integer.parseInt(split[i]);
								i++;
							}
							
							// An existing entry is overwritten in place; otherwise a new
							// PlayerInfo is built from the same parts.
							if(main.playerBank.containsKey(target.getUniqueId())){
								  main.playerBank.get(target.getUniqueId()).setAll(temp);
								  p.sendMessage(Utils.chat("&d"+target.getName()+"'s &2bank balance was set to &a"+args[3]));
								  target.sendMessage(Utils.chat("&2Your bank balance was set to &a"+args[3]));
								  return true;
							}else{
								
								main.playerBank.put(target.getUniqueId(), new PlayerInfo(Integer.parseInt(split[0]),Integer.parseInt(split[1]),Integer.parseInt(split[2]),Integer.parseInt(split[3]),Integer.parseInt(split[4])));
								p.sendMessage(Utils.chat("&d"+target.getName()+"'s &2bank balance was set to &a"+args[3]));
								  target.sendMessage(Utils.chat("&2Your bank balance was set to &a"+args[3]));
								  return true;
							}
							
						}else{
							  p.sendMessage(Utils.chat("&cInvalid syntax please format your command as y:w:d:h:m"));
							  return true;
							
						}
					}else{
						p.sendMessage(Utils.chat("&cThat player is not online or does not exist!"));
					}
				}
				}else{
					p.sendMessage(Utils.chat("&cYou do not have access to this command!"));
					return true;
				}
			}
			// Commands that match no branch end here with no reply.
			return true;
	}
	
	

}
