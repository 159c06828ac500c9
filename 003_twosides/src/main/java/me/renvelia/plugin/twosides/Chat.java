/*
 * Rewrites each chat message's format so the sender's name follows a bracketed, colored side
 * prefix when chat_options is enabled. On every message it rereads both side files and checks the
 * sender's name against their players lists. Each file sits in the plugin data folder and is named
 * after its side's configured name plus _players.yml. A sender on neither list keeps the server's
 * format. A sender on both lists gets side 2's prefix, because that check runs second.
 */
package me.renvelia.plugin.twosides;

import java.io.File;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Chat implements Listener {

	JavaPlugin plugin;

	public Chat(Twosides plugin) {
	    this.plugin = plugin;
	}
	
	@EventHandler(priority = EventPriority.LOW)
	public void onChatRank(AsyncPlayerChatEvent event)
	{
		if (plugin.getConfig().getBoolean("enable.chat_options"))
		{
		// Side players variable stuff.	
			
    		// Get player name
    		Player player = event.getPlayer();
    		String name = player.getName();
    		
    		// Create instance of file side 1 
    		File side1File = new File(plugin.getDataFolder(), plugin.getConfig().getString("side_1.name")+"_players.yml");
    		FileConfiguration side1Config = YamlConfiguration.loadConfiguration(side1File);
    		
    		// Create instance of file side 2
    		File side2File = new File(plugin.getDataFolder(), plugin.getConfig().getString("side_2.name")+"_players.yml");
    		FileConfiguration side2Config = YamlConfiguration.loadConfiguration(side2File);
    		
    		// Names to list
    		List<String> listt1 = side1Config.getStringList("players");
    		List<String> listt2 = side2Config.getStringList("players");
    	
		// Chat strings creation
			
    		// Build the side prefixes
    		String side1prefpre = plugin.getConfig().getString("side_1.chat_prefix") + (plugin.getConfig().getString("side_1.name"));
    		// The prefix is the chat_prefix text followed by the side name, with & color codes
    		// turned into real ones; for example a prefix of &c and a name of Red give a red Red.
    		String side1prefinal = ChatColor.translateAlternateColorCodes('&', side1prefpre);
    		
    		String side2prefpre = plugin.getConfig().getString("side_2.chat_prefix") + (plugin.getConfig().getString("side_2.name"));
    		String side2prefinal = ChatColor.translateAlternateColorCodes('&', side2prefpre);	
    	
    	
    	// Check which side the player is on
    		// Side 1
    		if (listt1.contains(name)) {
    		// The format is passed to String.format with the name and message as arguments, so a
    		// literal % in the name is doubled; %2$s is the message, and the reset code stops the
    		// prefix color from reaching the name.
    		event.setFormat("[" + side1prefinal + ChatColor.RESET + "] " + name.replace("%", "%%") + ": %2$s");		
    		}
    		// Side 2
    		if (listt2.contains(name)) {
    		event.setFormat("[" + side2prefinal + ChatColor.RESET + "] " + name.replace("%", "%%") + ": %2$s");	
    		}
    		// Don't do anything if on nobody side.	
		}
	}
}
