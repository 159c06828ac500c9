/*
 * Colors the name tag shown above a player when overhead_color is enabled, using the name_color of
 * the side whose player list holds that name. Each tag event rereads both side files from the
 * plugin data folder, so list changes on disk take effect on the next tag sent. Players on neither
 * list keep their tag unchanged.
 */
package me.renvelia.plugin.twosides;

import java.io.File;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.kitteh.tag.AsyncPlayerReceiveNameTagEvent;

public class Nametags implements Listener {
	
	JavaPlugin plugin;
	
	public Nametags(Twosides plugin) {
	    this.plugin = plugin;
	}
	
	@EventHandler
	public void onNameTag(AsyncPlayerReceiveNameTagEvent event)
	{
		if (plugin.getConfig().getBoolean("enable.overhead_color"))
		{
	    // Teams!
		// Create instance of file side 1 
		File side1File = new File(plugin.getDataFolder(), plugin.getConfig().getString("side_1.name")+"_players.yml");
		FileConfiguration side1Config = YamlConfiguration.loadConfiguration(side1File);
		
		// Create instance of file side 2
		File side2File = new File(plugin.getDataFolder(), plugin.getConfig().getString("side_2.name")+"_players.yml");
		FileConfiguration side2Config = YamlConfiguration.loadConfiguration(side2File);
		
		// Names to list
		List<String> listt1 = side1Config.getStringList("players");
		List<String> listt2 = side2Config.getStringList("players");	
    	
		// Nametags
		
        // Side 1
    	String s1c = plugin.getConfig().getString("side_1.name_color");
    	// Color codes written with & are turned into real ones, so a name_color of &9 makes the
    	// tag blue; the tag is this color text followed by the plain name.
    	String s1cf = ChatColor.translateAlternateColorCodes('&', s1c);
        
        // Side 2
    	String s2c = plugin.getConfig().getString("side_2.name_color");
    	String s2cf = ChatColor.translateAlternateColorCodes('&', s2c);
        
        // Player
        Player player = event.getNamedPlayer();
        String splayer = player.getName();
        
        // Color the tag by side; side 1 is applied last and wins
        
        if(listt2.contains(splayer)) {
        	 event.setTag(s2cf + event.getNamedPlayer().getName()); 
        }
      
        if(listt1.contains(splayer)) {
       	 	event.setTag(s1cf + event.getNamedPlayer().getName()); 
        }
      
		}
	}
}
