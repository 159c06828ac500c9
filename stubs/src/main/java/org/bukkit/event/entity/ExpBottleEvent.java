/* Stand-in for the Bukkit API, written from the plug-ins' calls. */
package org.bukkit.event.entity;

import org.bukkit.entity.ThrownExpBottle;
import org.bukkit.event.Event;

/**
 * No show-effect flag here, unlike Bukkit's ExpBottleEvent.
 */
public class ExpBottleEvent extends Event {
	private final ThrownExpBottle entity;
	private int experience;

	public ExpBottleEvent(ThrownExpBottle entity, int experience) {
		this.entity = entity;
		this.experience = experience;
	}

	public ThrownExpBottle getEntity() {
		return entity;
	}

	public int getExperience() {
		return experience;
	}

	public void setExperience(int experience) {
		this.experience = experience;
	}
}
