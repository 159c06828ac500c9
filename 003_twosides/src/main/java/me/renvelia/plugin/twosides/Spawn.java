/*
 * Sends respawning players to their side's configured spawn point when sidespawns is enabled. Each
 * respawn rereads both side files and builds both locations from the world name and x, y, z values
 * in the main config. Side 1 is checked first and side 2 second, so a name on both lists respawns
 * at side 2's point. A name on neither list keeps the server's chosen respawn location.
 */
package me.renvelia.plugin.twosides;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Spawn implements Listener {
	
	JavaPlugin plugin;
	
	public Spawn(Twosides plugin) {
	    this.plugin = plugin;
	}
	
	@EventHandler
	public void onDeathRespawn(PlayerRespawnEvent event)
	{
		if (plugin.getConfig().getBoolean("enable.sidespawns"))
		{
			// Create instance of file side 1 
			File side1File = new File(plugin.getDataFolder(), plugin.getConfig().getString("side_1.name")+"_players.yml");
			FileConfiguration side1Config = YamlConfiguration.loadConfiguration(side1File);
			
			// Create instance of file side 2
			File side2File = new File(plugin.getDataFolder(), plugin.getConfig().getString("side_2.name")+"_players.yml");
			FileConfiguration side2Config = YamlConfiguration.loadConfiguration(side2File);
			
			// Names to list
			List<String> listt1 = side1Config.getStringList("players");
			List<String> listt2 = side2Config.getStringList("players");
			
			// Side 1 spawn location
			World s1ws = Bukkit.getWorld(plugin.getConfig().getString("side_1.spawn.world"));
			Double s1xs = plugin.getConfig().getDouble("side_1.spawn.x");
			Double s1ys = plugin.getConfig().getDouble("side_1.spawn.y");
			Double s1zs = plugin.getConfig().getDouble("side_1.spawn.z");
			Location locs1 = new Location(s1ws, s1xs, s1ys, s1zs);
			
			// Select player for side 1
			if(listt1.contains(event.getPlayer().getName())) {
				event.setRespawnLocation(locs1);
			}
			
			// Side 2 spawn location
			World s2ws = Bukkit.getWorld(plugin.getConfig().getString("side_2.spawn.world"));
			Double s2xs = plugin.getConfig().getDouble("side_2.spawn.x");
			Double s2ys = plugin.getConfig().getDouble("side_2.spawn.y");
			Double s2zs = plugin.getConfig().getDouble("side_2.spawn.z");
			Location locs2 = new Location(s2ws, s2xs, s2ys, s2zs);
			
			// Select player for side 2
			if(listt2.contains(event.getPlayer().getName())) {
				event.setRespawnLocation(locs2);
			}
			
		}
	}

}
