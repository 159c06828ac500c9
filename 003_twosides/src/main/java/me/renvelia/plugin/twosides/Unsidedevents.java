package me.renvelia.plugin.twosides;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.entity.EntityDamageByBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ExpBottleEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Blocks actions for players on neither side while enable.noside_block_actions is on.
 */
public class Unsidedevents implements Listener {
	
	JavaPlugin plugin;
	
	// Side lists are refreshed on move and reused by the other handlers.
	File side1File;
	FileConfiguration side1Config;
	File side2File;
	FileConfiguration side2Config;
	/**
	 * These start as the plugin's own side lists; after that only onMove assigns them, and the
	 * other handlers use whatever the latest move event loaded.
	 */
	List<String> listt1;
	List<String> listt2;
	
	public Unsidedevents(Twosides plugin) {
	    this.plugin = plugin;
	    listt1 = plugin.listt1;
	    listt2 = plugin.listt2;
	}
	
	// Disable moving
	@EventHandler
	public void onMove(PlayerMoveEvent event)
	{
		
		if (plugin.getConfig().getBoolean("enable.noside_block_actions"))
		{ 
			// Create instance of file side 1 
			side1File = new File(plugin.getDataFolder(), plugin.getConfig().getString("side_1.name")+"_players.yml");
			side1Config = YamlConfiguration.loadConfiguration(side1File);
			
			// Create instance of file side 2
			side2File = new File(plugin.getDataFolder(), plugin.getConfig().getString("side_2.name")+"_players.yml");
			side2Config = YamlConfiguration.loadConfiguration(side2File);
			
			// Reload both side files
			try {
				// On a read error the stack trace is printed and the handler goes on with whatever
				// was already loaded.
				side1Config.load(side1File);
				side2Config.load(side2File);
			} catch (FileNotFoundException e) {
			
				e.printStackTrace();
			} catch (IOException e) {
	
				e.printStackTrace();
			} catch (InvalidConfigurationException e) {
	
				e.printStackTrace();
			}
				
			// Names to list
			listt1 = side1Config.getStringList("players");
			listt2 = side2Config.getStringList("players");
	
			// Get info
			Player player = event.getPlayer();
			String splayer = player.getName();
		
			// Cancelling the move keeps a player on neither side at the location they moved from.
			if (!(listt1.contains(splayer)) && !(listt2.contains(splayer))) {
				event.setCancelled(true);
			}    
	
			}
	}
	
	// Disable blocks being dmged.
	@EventHandler
	public void onBlockDamage(BlockDamageEvent event)
	{
		if (plugin.getConfig().getBoolean("enable.noside_block_actions"))
		{ 
			// Get info
			Player player = event.getPlayer();
			String splayer = player.getName();
			
			// checks for side.
			if (!(listt1.contains(splayer)) && !(listt2.contains(splayer))) {
				// Cancelling stops the block from starting to break.
				event.setCancelled(true);
			}    
		}
	}
	// Disable placing/etc... blocks
	@EventHandler
	public void onInteract(PlayerInteractEvent event)
	{
		if (plugin.getConfig().getBoolean("enable.noside_block_actions"))
		{ 
			// Get info
			Player player = event.getPlayer();
			String splayer = player.getName();
			
			// Cancels clicks on blocks and in the air, which covers placing blocks and using
			// items.
			if (!(listt1.contains(splayer)) && !(listt2.contains(splayer))) {
				event.setCancelled(true);
			}    
		}
	}
	// Disable PvP
	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent event)
	{
		if (plugin.getConfig().getBoolean("enable.noside_block_actions"))
		{ 
			// Only the damaged player's side is checked, not the attacker's. Damage to non-players
			// is left alone.
			if (!(event.getEntity() instanceof Player)) {
				return;
			}
			// Get info
			Player player = (Player) event.getEntity();
			String splayer = player.getName();
			
			if (!(listt1.contains(splayer)) && !(listt2.contains(splayer))) {
				event.setCancelled(true);
			}    
		}
	}
	// Disable lava, fire.
	@EventHandler
	public void onEntityDamageByBlock(EntityDamageByBlockEvent event)
	{
		if (plugin.getConfig().getBoolean("enable.noside_block_actions"))
		{ 
			// Covers damage from blocks such as lava and cactus.
			if (!(event.getEntity() instanceof Player)) {
				return;
			}
			// Get info
			Player player = (Player) event.getEntity();
			String splayer = player.getName();
			
			if (!(listt1.contains(splayer)) && !(listt2.contains(splayer))) {
				event.setCancelled(true);
			}    
		}
	}
	// Disable every other way a player can take damage.
	@EventHandler
	public void onEntityDamage(EntityDamageEvent event)
	{
		if (plugin.getConfig().getBoolean("enable.noside_block_actions"))
		{ 
			// Get info
			Entity player = event.getEntity();
			// Non-player entities are never protected.
			if (player instanceof Player) {
				String splayer = ((Player) player).getName();
				if (!(listt1.contains(splayer)) && !(listt2.contains(splayer))) {
					event.setCancelled(true);
				}    
			}
		}
	}
		// Disable picking up items.
		@EventHandler
		public void onItemPickup(PlayerPickupItemEvent event)
		{
			if (plugin.getConfig().getBoolean("enable.noside_block_actions"))
			{ 
				// Get info
				Player player = event.getPlayer();
				String splayer = player.getName();
			
				if (!(listt1.contains(splayer)) && !(listt2.contains(splayer))) {
					event.setCancelled(true);
				}    
			}
		}
		// Drop the experience from thrown bottles.
		@EventHandler
		public void onExpBottle(ExpBottleEvent event)
		{
			if (plugin.getConfig().getBoolean("enable.noside_block_actions"))
			{ 
				// The thrower is the bottle's shooter; bottles that no player threw are left alone.
				if (!(event.getEntity().getShooter() instanceof Player)) {
					return;
				}
				// Get info
				Player player = (Player) event.getEntity().getShooter();
				String splayer = player.getName();
			
				if (!(listt1.contains(splayer)) && !(listt2.contains(splayer))) {
					event.setExperience(0);
				}    
			}
		}
}
