/* Stand-in for the Bukkit API, written from the plug-ins' calls. */
package org.bukkit;

public class WorldCreator {
	private final String name;
	private World.Environment environment = World.Environment.NORMAL;

	public WorldCreator(String name) {
		this.name = name;
	}

	public WorldCreator environment(World.Environment environment) {
		this.environment = environment;
		return this;
	}

	/** The stand-in's worlds have no structures, so this changes nothing. */
	public WorldCreator generateStructures(boolean generate) {
		return this;
	}

	public World createWorld() {
		World world = new World(name, environment);
		Bukkit.getServer().worlds.put(name, world);
		Bukkit.getServer().print("server", "created world " + name + " (" + environment + ")");
		return world;
	}
}
