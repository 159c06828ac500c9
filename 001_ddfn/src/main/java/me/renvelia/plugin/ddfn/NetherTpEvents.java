/*
 * Moves players between the overworld and the nether when they sneak and right-click bedrock. In a
 * normal world the click must happen at Y 8 or lower and leads to "world_nether"; in a nether
 * world it works at any height and leads to "world". Each trip goes to a configured point or to
 * the target world's spawn, then can send a message and play a sound at departure and again a
 * second later. Both directions need enable.digdownfornether and a permission for that direction,
 * and "ddfn.player.*" grants both.
 */
package me.renvelia.plugin.ddfn;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class NetherTpEvents implements Listener {
	/**
	 * Plugin that supplies the config and schedules the delayed sounds.
	 */
	JavaPlugin plugin;
	public NetherTpEvents(ddfn plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * HIGHEST priority runs after lower-priority listeners; the event is never cancelled here, so
	 * the normal interaction still goes ahead.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBreakAttempt(PlayerInteractEvent event) {
		// PlayerInteractEvent also fires for clicks on air; returning here keeps getClickedBlock
		// from being null further down.
		if (!event.hasBlock()) {return;}
		final Player player = event.getPlayer();
		
		// Everything from here on runs for every block interaction, before the action, world and
		// block checks are made. A missing coordinate key reads as null, and the world's spawn is
		// used instead.
		Integer nX = plugin.getConfig().contains("tonether.specified_spawn.x") ? plugin.getConfig().getInt("tonether.specified_spawn.x") : null;
	    Integer nY = plugin.getConfig().contains("tonether.specified_spawn.y") ? plugin.getConfig().getInt("tonether.specified_spawn.y") : null;
	    Integer nZ = plugin.getConfig().contains("tonether.specified_spawn.z") ? plugin.getConfig().getInt("tonether.specified_spawn.z") : null;
	    
	    Integer wX = plugin.getConfig().contains("toworld.specified_spawn.x") ? plugin.getConfig().getInt("toworld.specified_spawn.x") : null;
	    Integer wY = plugin.getConfig().contains("toworld.specified_spawn.y") ? plugin.getConfig().getInt("toworld.specified_spawn.y") : null;
	    Integer wZ = plugin.getConfig().contains("toworld.specified_spawn.z") ? plugin.getConfig().getInt("toworld.specified_spawn.z") : null;
		
		// Taken before teleporting, so the first sound is heard at the departure point.
		final Location ploc = player.getLocation();
	    
	    String wnpremessage = plugin.getConfig().getString("tonether.message.text");
		// A null text becomes empty before replace; for text "&cHello %Player" and player Alex,
		// the string sent is "§cHello Alex".
		String wnpostmessage = (wnpremessage == null ? "" : wnpremessage).replace("%Player", player.getName());
		String wnfinalmessage = ChatColor.translateAlternateColorCodes('&', wnpostmessage);
		
		String wpremessage = plugin.getConfig().getString("toworld.message.text");
		String wpostmessage = (wpremessage == null ? "" : wpremessage).replace("%Player", player.getName());
		String wfinalmessage = ChatColor.translateAlternateColorCodes('&', wpostmessage);
		
		// Read once, so after the first branch teleports the player to the nether the second
		// branch still sees NORMAL and cannot send them back in the same click.
		World.Environment env = event.getPlayer().getWorld().getEnvironment();
		
		Material clicked = event.getClickedBlock().getType();
	    
	    if (plugin.getConfig().getBoolean("enable.digdownfornether")) {
	    	if ((player.hasPermission("ddfn.player.nether") || player.hasPermission("ddfn.player.*")) && event.getAction().equals(Action.RIGHT_CLICK_BLOCK) && env == World.Environment.NORMAL) {
	    		// The Y test uses the player's feet, not the clicked block: standing at Y 8.0
	    		// passes, but 8.5 does not.
	    		if (clicked.equals(Material.BEDROCK) && player.isSneaking() && player.getLocation().getY() <= 8) {
	    			if (plugin.getConfig().getBoolean("tonether.specified_spawn.enable")){
	    	    		// Any unset coordinate sends the player to the nether spawn, even with
	    	    		// specified_spawn enabled.
	    	    		if(nX != null && nY != null && nZ != null) {
	    			    	player.teleport(new Location(Bukkit.getWorld("world_nether"), nX, nY , nZ));
	    		    	}
	    		    	else {
	    			    	player.teleport(Bukkit.getWorld("world_nether").getSpawnLocation());
	    		    	}
	    			}
	    			else {
	    		    	player.teleport(Bukkit.getWorld("world_nether").getSpawnLocation());
	    			}
	    	    	if (plugin.getConfig().getBoolean("tonether.message.enable")){
	    		    	// Checks the raw config entry, so an unset text falls back to the built-in
	    		    	// line instead of an empty message.
	    		    	if (plugin.getConfig().getString("tonether.message.text") != null){
	    		    		player.sendMessage(wnfinalmessage);
	    		    	}
	    		    		else {
	    		    		player.sendMessage(ChatColor.RED + "You reached, " + ChatColor.DARK_RED + "THE NETHER" + ChatColor.RED + ".");
	    		    	}
	    	    	}
	    	    		if (plugin.getConfig().getBoolean("tonether.sound.enable")){
	    		    		if (plugin.getConfig().getString("tonether.sound.played") != null){
	    		    			// valueOf needs an exact Sound constant name and throws
	    		    			// IllegalArgumentException otherwise, which stops the handler
	    		    			// after the teleport has already happened.
	    		    			player.playSound(ploc, Sound.valueOf(plugin.getConfig().getString("tonether.sound.played")), 1F, 1F);
	    		    			// Plays again after 20 ticks (one second at the normal rate) at
	    		    			// the player's position at that moment, which is the arrival spot;
	    		    			// the sound name is read from config again then.
	    		    			player.getServer().getScheduler().runTaskLater(plugin, new Runnable() {
	    		  		        	public void run() {
	    		  		        		player.playSound(player.getLocation(), Sound.valueOf(plugin.getConfig().getString("tonether.sound.played")), 1F, 1F);
	    		  		        	}
	    		  		        }, 20L);
	    		    		}
	    		    		else {
	    		    			player.playSound(ploc, Sound.BLAZE_BREATH, 1F, 1F);
	    		    			player.getServer().getScheduler().runTaskLater(plugin, new Runnable() {
	    		  		        	public void run() {
	    		  		        		player.playSound(player.getLocation(), Sound.BLAZE_BREATH, 1F, 1F);
	    		  		        	}
	    		  		        }, 20L);
	    		    		}
	    	    		}
	        	}
	        }
			
	    	if ((player.hasPermission("ddfn.player.world") || player.hasPermission("ddfn.player.*")) && event.getAction().equals(Action.RIGHT_CLICK_BLOCK) && env == World.Environment.NETHER) {
	    		// No height limit applies on this side, unlike the Y 8 rule for going down.
	    		if (clicked.equals(Material.BEDROCK) && player.isSneaking()) {
	    			if (plugin.getConfig().getBoolean("toworld.specified_spawn.enable")){
	    	    		if(wX != null && wY != null && wZ != null) {
	    			    	player.teleport(new Location(Bukkit.getWorld("world"), wX, wY , wZ));
	    		    	}
	    		    	else {
	    			    	player.teleport(Bukkit.getWorld("world").getSpawnLocation());
	    		    	}
	    			}
	    			else {
	    		    	player.teleport(Bukkit.getWorld("world").getSpawnLocation());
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
	    		    			player.playSound(ploc, Sound.AMBIENCE_THUNDER, 1F, 1F);
	    		    			player.getServer().getScheduler().runTaskLater(plugin, new Runnable() {
	    		  		        	public void run() {
	    		  		        		player.playSound(player.getLocation(), Sound.AMBIENCE_THUNDER, 1F, 1F);
	    		  		        	}
	    		  		        }, 20L);
	    		    		}
	    	    		}
	    		}
	    	}
	    }
	}
}
