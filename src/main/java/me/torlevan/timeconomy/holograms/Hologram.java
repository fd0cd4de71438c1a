/*
 * Drives a text hologram built from a small, invisible, immobile armor stand whose custom name
 * shows either a live countdown or a fixed message. createHologram and runHologram start a
 * synchronous task that repeats every 20 ticks and copies the player's timer text onto the stand.
 * The task id is kept in hologramMap under the stand's UUID, which is how isRunning, runToStill
 * and deleteHologram find and cancel it. When the stand reference is gone, stillHologram,
 * runHologram and runToStill recover a stand from within 2 blocks of the given location. Each new
 * hologram registers itself in main.holograms under the location passed to it.
 */
package me.torlevan.timeconomy.holograms;

import java.util.Collection;
import java.util.HashMap;
import java.util.UUID;

import me.torlevan.timeconomy.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class Hologram {
	private Main main;
	private Main plugin;
	ArmorStand as;
	/**
	 * Maps a stand's UUID to the scheduler id of its update task. An entry means the hologram is
	 * running.
	 */
	public HashMap<UUID, Integer> hologramMap = new HashMap<>();
	private UUID uuid;
	private Location location;
	private UUID pluuid;
	
	public Hologram(Main main, Main plugin, UUID uuid, UUID pluuid){
		this.main = main;
        this.plugin =  plugin;
        this.uuid = uuid;
        this.pluuid = pluuid;
	}
	
	/**
	 * The timer text comes from the suffix of the player's countdown scoreboard team when
	 * main.scoreboard holds the player, and otherwise from that player's action bar timer. The
	 * Player is looked up once here, so the task keeps using that same object.
	 */
	public void createHologram(final UUID pluuid, Location location){
		 as = (ArmorStand) location.getWorld().spawnEntity(location, EntityType.ARMOR_STAND);
		 this.location = as.getLocation();
	     as.setSmall(true);
	     as.setInvulnerable(true);
	     as.setGravity(false);
	     as.setCanPickupItems(false);
	     as.setCustomNameVisible(true);	     
	     as.setVisible(false);
	     this.main.holograms.put(location, this);
	     final Player p = Bukkit.getPlayer(pluuid);
	     
	     int taskid = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable(){
		      public void run() {
		    	  if(main.scoreboard.containsKey(pluuid)){
		    		  as.setCustomName(p.getScoreboard().getTeam("countdown").getSuffix());
		    	  } else {
		    		  as.setCustomName(main.actionbar.get(pluuid).returnCurrentTimer(p));
		    	  }
		      }
		    }, 0L, 20L);
	     
	     hologramMap.put(as.getUniqueId(), taskid);	     
	}
	
	/**
	 * Shows a fixed message and schedules nothing, so isRunning stays false for this hologram.
	 */
	public void createStillHologram(UUID uid, Location location, String message){
		 as = (ArmorStand) location.getWorld().spawnEntity(location, EntityType.ARMOR_STAND);
		 this.location = as.getLocation();
	     as.setSmall(true);
	     as.setInvulnerable(true);
	     as.setVisible(false);
	     as.setGravity(false);
	     as.setCanPickupItems(false);
	     as.setCustomNameVisible(true);
	     this.main.holograms.put(location, this);	     
	     as.setCustomName(message);	     
	}
	
	public void stillHologram(String time, Location loc){
		 if(as == null){
			 // When the stand reference is lost, this searches within 2 blocks of loc and takes
			 // the armor stand nearest to loc, its own, of those that have no running task.
			 Collection<Entity> entities = loc.getWorld().getNearbyEntities(loc, 2, 2, 2);   		
	    		for(Entity entity: entities){
	    			if(entity instanceof ArmorStand){
	    				ArmorStand stand = (ArmorStand) entity;
	    				if(!hologramMap.containsKey(stand.getUniqueId()) && (as == null || stand.getLocation().distance(loc) < as.getLocation().distance(loc))){
	    					as = stand;
	    				}
	    			} 		
	    		}
	     }
		 as.setCustomName(time);
	}
	
	public void runHologram(Location loc){
		 if(as == null){
			 Collection<Entity> entities = loc.getWorld().getNearbyEntities(loc, 2, 2, 2);   		
	    		for(Entity entity: entities){
	    			// No break here: the armor stand nearest to loc, this hologram's own, wins.
	    			if(entity instanceof ArmorStand && (as == null || entity.getLocation().distance(loc) < as.getLocation().distance(loc))){
	    				as = (ArmorStand) entity;
	    			} 		
	    		} 
	     }
		 final Player p = Bukkit.getPlayer(pluuid);
		 
			 int taskid = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable(){
		      
		    public void run() {
		    		if(main.scoreboard.containsKey(pluuid)){
			    		  as.setCustomName(p.getScoreboard().getTeam("countdown").getSuffix());
			    	  } else {
			    		  as.setCustomName(main.actionbar.get(pluuid).returnCurrentTimer(p));
			    	  }
		    	}		      
		    }, 0L, 20L);
			 hologramMap.put(as.getUniqueId(), taskid);			  
		
	}
	
	/**
	 * Unlike the other lookups, this takes the first armor stand found rather than the nearest. It
	 * stops the update task and leaves the stand showing message.
	 */
	public void runToStill(String message, Location loc){
		 if(as == null){
			 Collection<Entity> entities = loc.getWorld().getNearbyEntities(loc, 2, 2, 2);   		
	    		for(Entity entity: entities){
	    			if(entity instanceof ArmorStand){
	    				as = (ArmorStand) entity;
	    		    	break;
	    			} 
	    		} 
	     }	 
	     Bukkit.getServer().getScheduler().cancelTask(hologramMap.get(as.getUniqueId()));
	     hologramMap.remove(as.getUniqueId());
	     as.setCustomName(message);	
	}
	
	/**
	 * Cancels any registered update task first, so the scheduler stops touching the stand before
	 * the stand is removed from the world.
	 */
	public void deleteHologram(UUID pluuid){
		if(this.hologramMap.containsKey(as.getUniqueId())){
			int taskid = this.hologramMap.get(as.getUniqueId());
	    	Bukkit.getServer().getScheduler().cancelTask(taskid);
	    	this.hologramMap.remove(as.getUniqueId());
		}
		as.remove();
	}
	
	// Start Getters //
	public UUID getReferenceUUID(){return this.uuid;}
	public UUID getPlayerUUID(){return this.pluuid;}
	public Location getLocation(){return this.location;}
	// End Getters //
	
	public boolean isRunning(){
		boolean check = false;
		if(this.hologramMap.containsKey(as.getUniqueId())){
			check = true;
		}
		return check;
	}
	
}
