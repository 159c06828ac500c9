/*
 * Moves players between the overworld and the end by height, checked on every player move. A
 * player in a normal world who sneaks at or above the world's build height without flying is sent
 * to "world_the_end". A player in an end world who drops to Y 0 or below is sent to "world". Each
 * trip goes to a configured point or to the target world's spawn, then can send a message and play
 * a sound twice, once at the departure spot and once a second later. Both trips are switched on
 * and off by the enable.digdownfornether key, which the nether listener also reads.
 */
package me.renvelia.plugin.ddfn;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class EndTpEvents implements Listener {
	/**
	 * Plugin whose config is read on each event and which owns the delayed sound tasks.
	 */
	JavaPlugin plugin;
	public EndTpEvents(ddfn plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * HIGHEST priority runs after lower-priority listeners; ignoreCancelled is not set, so
	 * cancelled move events still reach this handler.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onLocationY(PlayerMoveEvent event) {
		final Player player = event.getPlayer();
		// Taken before any teleport, so the first sound plays where the player stood when leaving.
		final Location ploc = player.getLocation();
		
		// Settings are read again on every move event, so a reloaded config applies at once. A
		// missing coordinate key reads as null, and the world's spawn is used instead.
		Integer eX = plugin.getConfig().contains("toend.specified_spawn.x") ? plugin.getConfig().getInt("toend.specified_spawn.x") : null;
	    Integer eY = plugin.getConfig().contains("toend.specified_spawn.y") ? plugin.getConfig().getInt("toend.specified_spawn.y") : null;
	    Integer eZ = plugin.getConfig().contains("toend.specified_spawn.z") ? plugin.getConfig().getInt("toend.specified_spawn.z") : null;
	    
	    Integer wX = plugin.getConfig().contains("toworld.specified_spawn.x") ? plugin.getConfig().getInt("toworld.specified_spawn.x") : null;
	    Integer wY = plugin.getConfig().contains("toworld.specified_spawn.y") ? plugin.getConfig().getInt("toworld.specified_spawn.y") : null;
	    Integer wZ = plugin.getConfig().contains("toworld.specified_spawn.z") ? plugin.getConfig().getInt("toworld.specified_spawn.z") : null;
	  
	    if (plugin.getConfig().getBoolean("enable.digdownfornether")) {
			String wtepremessage = plugin.getConfig().getString("toend.message.text");
			// A missing text becomes the empty string so replace cannot fail; for text "&5Welcome
			// %Player" and player Steve, colour translation then gives "§5Welcome Steve".
			String wtepostmessage = (wtepremessage == null ? "" : wtepremessage).replace("%Player", player.getName());
			String wtefinalmessage = ChatColor.translateAlternateColorCodes('&', wtepostmessage);
			
			String wpremessage = plugin.getConfig().getString("toworld.message.text");
			String wpostmessage = (wpremessage == null ? "" : wpremessage).replace("%Player", player.getName());
			String wfinalmessage = ChatColor.translateAlternateColorCodes('&', wpostmessage);
			
			World.Environment env = event.getPlayer().getWorld().getEnvironment();
			
			if ((player.hasPermission("ddfn.player.end") || player.hasPermission("ddfn.player.*")) && env == World.Environment.NORMAL){
	    		// getMaxHeight is the build limit, so with a limit of 256 the player must be at Y
	    		// 256 or higher; players in flight are excluded.
	    		if (player.getLocation().getY() >= player.getWorld().getMaxHeight() && player.isSneaking() && player.isFlying() == false){
	    	    	if (plugin.getConfig().getBoolean("toend.specified_spawn.enable")){
	    	    		// All three coordinates must be set; if any one key is missing, the player
	    	    		// goes to the end spawn even with the option on.
	    	    		if(eX != null && eY != null && eZ != null) {
	    			    	player.teleport(new Location(Bukkit.getWorld("world_the_end"), eX, eY , eZ));
	    		    	}
	    		    	else {
	    			    	player.teleport(Bukkit.getWorld("world_the_end").getSpawnLocation());
	    		    	}
	    			}
	    			else {
	    		    	player.teleport(Bukkit.getWorld("world_the_end").getSpawnLocation());
	    			}
	    	    	if (plugin.getConfig().getBoolean("toend.message.enable")){
	    		    	// Tests the raw config value rather than the built string, so an unset
	    		    	// text sends the built-in line instead of an empty message.
	    		    	if (plugin.getConfig().getString("toend.message.text") != null){
	    		    		player.sendMessage(wtefinalmessage);
	    		    	}
	    		    	else {
	    		    		player.sendMessage(ChatColor.RED + "You reached, " + ChatColor.DARK_RED + "THE end" + ChatColor.RED + ".");
	    		    	}
	    	    	}
	    	    		if (plugin.getConfig().getBoolean("toend.sound.enable")){
	    		    		if (plugin.getConfig().getString("toend.sound.played") != null){
	    		    			// Sound.valueOf needs an exact enum constant name and throws
	    		    			// IllegalArgumentException for any other text, which ends the
	    		    			// handler after the teleport has already happened.
	    		    			player.playSound(ploc, Sound.valueOf(plugin.getConfig().getString("toend.sound.played")), 1F, 1F);
	    		    			// 20 ticks is one second at the normal tick rate; the task uses
	    		    			// the player's location when it runs, so it is heard at the
	    		    			// arrival point, and it reads the sound name from config again at
	    		    			// that time.
	    		    			player.getServer().getScheduler().runTaskLater(plugin, new Runnable() {
	    		  		        	public void run() {
	    		  		        		player.playSound(player.getLocation(), Sound.valueOf(plugin.getConfig().getString("toend.sound.played")), 1F, 1F);
	    		  		        	}
	    		  		        }, 20L);
	    		    		}
	    		    		else {
	    		    			player.playSound(ploc, Sound.ENDERMAN_TELEPORT, 1F, 1F);
	    		    			player.getServer().getScheduler().runTaskLater(plugin, new Runnable() {
	    		  		        	public void run() {
	    		  		        		player.playSound(player.getLocation(), Sound.ENDERMAN_TELEPORT, 1F, 1F);
	    		  		        	}
	    		  		        }, 20L);
	    		    		}
	    	    		}
	        	}
			}
	    	
	    	// Reads the player's world again instead of using env, so it sees any world change
	    	// made by the block above in the same call.
	    	if ((player.hasPermission("ddfn.player.world") || player.hasPermission("ddfn.player.*")) && player.getWorld().getEnvironment() == World.Environment.THE_END) {
	    		if (player.getLocation().getY() <= 0){
	    	    	if (plugin.getConfig().getBoolean("toworld.specified_spawn.enable")){
	    	    		if(wX != null && wY != null && wZ != null) {
	    			    	player.teleport(new Location(Bukkit.getWorld("world"), wX, wY , wZ));
	    			    	// Clears the fall distance built up while dropping through the end,
	    			    	// which would otherwise count toward fall damage on landing at the
	    			    	// destination.
	    			    	player.setFallDistance(0);
	    		    	}
	    		    	else {
	    			    	player.teleport(Bukkit.getWorld("world").getSpawnLocation());
	    			    	player.setFallDistance(0);
	    		    	}
	    			}
	    			else {
	    		    	player.teleport(Bukkit.getWorld("world").getSpawnLocation());
	    		    	player.setFallDistance(0);
	    			}
	    	    	if (plugin.getConfig().getBoolean("toworld.message.enable")){
	    		    	if (plugin.getConfig().getString("toworld.message.text") != null){
	    		    		player.sendMessage(wfinalmessage);
	    		    	}
	    		    		else {
	    		    		player.sendMessage(ChatColor.AQUA + "You reached, " + ChatColor.BLUE + "THE WORLD" + ChatColor.AQUA + ".");
	    		    	}
	    	    	}
	    	    		if (plugin.getConfig().getBoolean("toworld.sound.enable")){
	    		    		if (plugin.getConfig().getString("toworld.sound.played") != null){
	    		    			player.playSound(ploc, Sound.valueOf(plugin.getConfig().getString("toworld.sound.played")), 1F, 1F);
	    		    			player.getServer().getScheduler().runTaskLater(plugin, new Runnable() {
	    		  		        	public void run() {
	    		  		        		player.playSound(player.getLocation(), Sound.valueOf(plugin.getConfig().getString("toworld.sound.played")), 1F, 1F);
	    		  		        	}
	    		  		        }, 20L);
	    		    		}
	    		    		else {
	    		    			player.playSound(ploc, Sound.ENDERMAN_TELEPORT, 1F, 1F);
	    		    			player.getServer().getScheduler().runTaskLater(plugin, new Runnable() {
	    		  		        	public void run() {
	    		  		        		player.playSound(player.getLocation(), Sound.ENDERMAN_TELEPORT, 1F, 1F);
	    		  		        	}
	    		  		        }, 20L);
	    		    		}
	    	    		}
	    		}
			}
	    }
	}
}
