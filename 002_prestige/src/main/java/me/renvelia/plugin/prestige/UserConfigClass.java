/*
 * Holds one player's YAML file: the constructor builds its path from the name and loads it, and
 * save writes it back and logs a failure instead of throwing. setPlugin must run before the first
 * instance is built.
 */
package me.renvelia.plugin.prestige;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One player's own file, userdata/<player>.yml in the plugin's data folder, read when created.
 */
public class UserConfigClass {

	static JavaPlugin plugin;

	File userFile;
	FileConfiguration userConfig;

	public static void setPlugin(JavaPlugin plugin) {
		UserConfigClass.plugin = plugin;
	}

	public UserConfigClass(String playerName) {
		userFile = new File(plugin.getDataFolder(), "userdata" + File.separator + playerName + ".yml");
		// A file not yet written loads as an empty configuration, so a new player starts with no
		// values.
		userConfig = YamlConfiguration.loadConfiguration(userFile);
	}

	public FileConfiguration getConfig() {
		return userConfig;
	}

	public void save() {
		try {
			userConfig.save(userFile);
		} catch (IOException e) {
			plugin.getLogger().severe("Could not save " + userFile + ": " + e);
		}
	}
}
