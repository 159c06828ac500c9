/* Stand-in for the Bukkit API, written from the plug-ins' calls. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/** Its name comes from the plugin.yml beside its classes; its data folder is plugins/<name>. */
public abstract class JavaPlugin {
	private final String name = YamlConfiguration.loadConfiguration(getResource("plugin.yml")).getString("name");
	private final File dataFolder = new File(Bukkit.getServer().folder, "plugins/" + name);
	private final File configFile = new File(dataFolder, "config.yml");
	private FileConfiguration config;

	public String getName() {
		return name;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public InputStream getResource(String filename) {
		return getClass().getClassLoader().getResourceAsStream(filename);
	}

	/** config.yml of the data folder, over the defaults of the jar's own config.yml. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(configFile);
			config.setDefaults(YamlConfiguration.loadConfiguration(getResource("config.yml")));
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			getLogger().severe("Could not save " + configFile + ": " + e);
		}
	}

	/** Copies the jar's config.yml when the data folder has none. */
	public void saveDefaultConfig() {
		if (configFile.exists())
			return;
		try (InputStream stream = getResource("config.yml")) {
			dataFolder.mkdirs();
			Files.copy(stream, configFile.toPath());
		} catch (IOException e) {
			getLogger().severe("Could not save " + configFile + ": " + e);
		}
	}

	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
