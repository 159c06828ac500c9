/* Stand-in for the Bukkit API, written from the plug-ins' calls. */
package org.bukkit;

public class World {
	public enum Environment {
		NORMAL, NETHER, THE_END
	}

	private final String name;
	private final Environment environment;
	/**
	 * A fixed spawn, unlike Bukkit's per-world spawn point.
	 */
	private final Location spawn = new Location(this, 0, 64, 0);

	public World(String name, Environment environment) {
		this.name = name;
		this.environment = environment;
	}

	public String getName() {
		return name;
	}

	public Environment getEnvironment() {
		return environment;
	}

	public int getMaxHeight() {
		return 256;
	}

	public Location getSpawnLocation() {
		return spawn;
	}
}
