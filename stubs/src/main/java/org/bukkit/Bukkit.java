/* Stand-in for the Bukkit API, written from the plug-ins' calls. */
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static World getWorld(String name) {
		return server.worlds.get(name);
	}

	/** The online player of that name, or else the first whose name starts with it. */
	public static Player getPlayer(String name) {
		Player exact = getPlayerExact(name);
		if (exact != null)
			return exact;
		for (Player player : server.online)
			if (player.getName().toLowerCase().startsWith(name.toLowerCase()))
				return player;
		return null;
	}

	public static Player getPlayerExact(String name) {
		for (Player player : server.online)
			if (player.getName().equalsIgnoreCase(name))
				return player;
		return null;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	/** Everyone who ever joined. */
	public static OfflinePlayer[] getOfflinePlayers() {
		return server.joined.toArray(new OfflinePlayer[0]);
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		return server.player(name);
	}

	public static ScoreboardManager getScoreboardManager() {
		return server.scoreboardManager;
	}
}
