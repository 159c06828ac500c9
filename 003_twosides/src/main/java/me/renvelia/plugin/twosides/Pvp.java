package me.renvelia.plugin.twosides;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Counts kills and deaths in each player's UserConfigClass file.
 */
public class Pvp implements Listener {
	
	JavaPlugin plugin;
	
	public Pvp(Twosides plugin) {
	    this.plugin = plugin;
	}
	
	@EventHandler
	public void onKill(PlayerDeathEvent event)
	{
		// Check if dead player was killed by a player
		if(!(event.getEntity().getKiller() instanceof Player)){
		    return;
		}
		
		// Create variables for entities
		Player killer = event.getEntity().getKiller();
		Player killed = event.getEntity().getPlayer();
		
		// Setup file strings for each player
		UserConfigClass uccker = new UserConfigClass(killer.getName());
		UserConfigClass uccked = new UserConfigClass(killed.getName());
		
		// Increment the killer's kills and the victim's deaths
		uccker.getConfig().set("Kills", (uccker.getConfig().getInt("Kills") + 1));
		uccker.save();
		uccked.getConfig().set("Deaths", (uccked.getConfig().getInt("Deaths") + 1));
		uccked.save();
		
	}
}
