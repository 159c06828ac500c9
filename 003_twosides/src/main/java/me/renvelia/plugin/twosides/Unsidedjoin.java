/*
 * Greets players who belong to no side with a configured login message when noside_loginmessage is
 * enabled. On each join it reloads both side lists into the instance fields, then sends the
 * message only if the joining name is on neither list.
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
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Unsidedjoin implements Listener {
	
	JavaPlugin plugin;
	
	/**
	 * Overwritten on every enabled join and read only within that same call.
	 */
	File side1File;
	FileConfiguration side1Config;
	File side2File;
	FileConfiguration side2Config;
	List<String> listt1;
	List<String> listt2;
	
	public Unsidedjoin(Twosides plugin) {
	    this.plugin = plugin;
	}
	
	@EventHandler
	public void onConnect(PlayerJoinEvent event)
	{
		
		if (plugin.getConfig().getBoolean("enable.noside_loginmessage"))
		{ 
			// Create instance of file side 1 
			side1File = new File(plugin.getDataFolder(), plugin.getConfig().getString("side_1.name")+"_players.yml");
			side1Config = YamlConfiguration.loadConfiguration(side1File);
			
			// Create instance of file side 2
			side2File = new File(plugin.getDataFolder(), plugin.getConfig().getString("side_2.name")+"_players.yml");
			side2Config = YamlConfiguration.loadConfiguration(side2File);
				
			// Names to list
			listt1 = side1Config.getStringList("players");
			listt2 = side2Config.getStringList("players");
	
			// Get info
			Player player = event.getPlayer();
			String splayer = player.getName();
			
			String preconnectmessage = plugin.getConfig().getString("message.noside_onlogin");
			// The {Player} placeholder becomes the joining name before & color codes are
			// translated; for example &eWelcome {Player} for Steve sends a yellow Welcome Steve.
			String postconnectmessage = preconnectmessage.replace("{Player}", splayer);
			String finalconnectmessage = ChatColor.translateAlternateColorCodes('&', postconnectmessage);
			
			if (!(listt1.contains(splayer)) && !(listt2.contains(splayer))) {
				player.sendMessage(finalconnectmessage);
			}    
	
			}
	}
}
