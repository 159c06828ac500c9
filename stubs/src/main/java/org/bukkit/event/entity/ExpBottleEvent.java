/* Stand-in for the Bukkit API, written from the plug-ins' calls. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/** getEntity() is the player who threw the bottle. */
public class ExpBottleEvent extends Event {
	private final Entity entity;
	private int experience;

	public ExpBottleEvent(Entity entity, int experience) {
		this.entity = entity;
		this.experience = experience;
	}

	public Entity getEntity() {
		return entity;
	}

	public int getExperience() {
		return experience;
	}

	public void setExperience(int experience) {
		this.experience = experience;
	}
}
