/* Stand-in for the Bukkit API, written from the plug-ins' calls. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
	public EntityDamageByEntityEvent(Entity entity) {
		super(entity);
	}
}
