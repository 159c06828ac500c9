/* Stand-in for the Bukkit API, written from the plug-ins' calls. */
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.OfflinePlayer;

public class Team {
	private final String name;
	private final Set<OfflinePlayer> players = new LinkedHashSet<>();
	private String prefix = "";

	public Team(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public void addPlayer(OfflinePlayer player) {
		players.add(player);
	}

	public boolean removePlayer(OfflinePlayer player) {
		return players.remove(player);
	}

	public boolean hasPlayer(OfflinePlayer player) {
		return players.contains(player);
	}

	public Set<OfflinePlayer> getPlayers() {
		return Set.copyOf(players);
	}

	public int getSize() {
		return players.size();
	}

	/** The stand-in has no invisibility: this changes nothing. */
	public void setCanSeeFriendlyInvisibles(boolean canSeeFriendlyInvisibles) {
	}

	/** The stand-in deals no damage: this changes nothing. */
	public void setAllowFriendlyFire(boolean allowFriendlyFire) {
	}
}
