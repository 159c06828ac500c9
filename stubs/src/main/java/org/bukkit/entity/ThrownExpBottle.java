/* Stand-in for the Bukkit API, written from the plug-ins' calls. */
package org.bukkit.entity;

/** A thrown bottle of experience; its shooter is whoever threw it. */
public interface ThrownExpBottle extends Entity {
	Entity getShooter();
}
