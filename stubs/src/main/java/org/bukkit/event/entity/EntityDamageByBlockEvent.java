/* Stand-in for the Bukkit API, written from the plug-ins' calls. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByBlockEvent extends EntityDamageEvent {
	public EntityDamageByBlockEvent(Entity entity) {
		super(entity);
	}
}
