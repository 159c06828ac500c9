/* Stand-in for the Bukkit API, written from the plug-ins' calls. */
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
