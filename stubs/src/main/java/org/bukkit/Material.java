/* Stand-in for the Bukkit API, written from the plug-ins' calls. */
package org.bukkit;

public enum Material {
	STONE(1), BEDROCK(7), DIAMOND_ORE(56);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values())
			if (material.id == id)
				return material;
		return null;
	}
}
