/* Stand-in for the Bukkit API, written from the plug-ins' calls. */
package org.bukkit.event;

/** Handlers run in this order. */
public enum EventPriority {
	LOW, NORMAL, HIGH, HIGHEST
}
