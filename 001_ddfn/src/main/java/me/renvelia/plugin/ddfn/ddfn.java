/*
 * Plugin entry point. On enable it writes the default config if none exists and registers the
 * nether and end listeners. It then makes sure the nether and end worlds exist under the exact
 * names those listeners look up.
 */
package me.renvelia.plugin.ddfn;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class ddfn extends JavaPlugin {
	public void onEnable(){
		// Copies the bundled config only when no config file exists yet, so existing settings are
		// kept.
		saveDefaultConfig();
		Listener NethereventsListener = new NetherTpEvents(this);
		Listener EndeventsListener = new EndTpEvents(this);
		Bukkit.getServer().getPluginManager().registerEvents(NethereventsListener, this);
		Bukkit.getServer().getPluginManager().registerEvents(EndeventsListener, this);
		
		// Create the end and nether worlds when the server has not loaded them
		if (Bukkit.getWorld("world_the_end") == null) {
			WorldCreator creatorwte = new WorldCreator("world_the_end");
			creatorwte.environment(World.Environment.THE_END);
			creatorwte.generateStructures(true);
			// createWorld loads the world if its folder already exists and generates it otherwise;
			// either way the end is loaded before the first teleport asks for it by name.
			creatorwte.createWorld();
		}
		
		if (Bukkit.getWorld("world_nether") == null) {
			WorldCreator creatorwn = new WorldCreator("world_nether");
			creatorwn.environment(World.Environment.NETHER);
			creatorwn.generateStructures(true);
			creatorwn.createWorld();
		}
	}
	
	public void onDisable() {
	}
	
}
