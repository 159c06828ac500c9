/* Stand-in for the Bukkit API, written from the plug-ins' calls. */
package org.bukkit;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
	String getName();

	Player getPlayer();
}
