/* Stand-in for the Bukkit API, written from the plug-ins' calls. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.InvalidConfigurationException;

public class YamlConfiguration extends FileConfiguration {
	/** The file's values, or none when it is missing or not YAML. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (IOException | InvalidConfigurationException e) {
			// an empty configuration
		}
		return config;
	}

	/** The values of a resource such as plugin.yml. */
	public static YamlConfiguration loadConfiguration(InputStream stream) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
			config.load(reader);
		} catch (IOException | InvalidConfigurationException e) {
			throw new IllegalArgumentException(e);
		}
		return config;
	}
}
