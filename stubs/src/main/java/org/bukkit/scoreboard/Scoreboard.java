/* Stand-in for the Bukkit API, written from the plug-ins' calls. */
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Scoreboard {
	private final Map<String, Team> teams = new LinkedHashMap<>();
	private final List<Objective> objectives = new ArrayList<>();

	public Team registerNewTeam(String name) {
		Team team = new Team(name);
		// A reused name replaces the team here; Bukkit throws instead.
		teams.put(name, team);
		return team;
	}

	public Team getPlayerTeam(OfflinePlayer player) {
		for (Team team : teams.values())
			if (team.hasPlayer(player))
				return team;
		return null;
	}

	public Objective registerNewObjective(String name, String criteria) {
		// Name and criteria are ignored.
		Objective objective = new Objective();
		objectives.add(objective);
		return objective;
	}

	public Objective getObjective(DisplaySlot slot) {
		for (Objective objective : objectives)
			if (objective.getDisplaySlot() == slot)
				return objective;
		return null;
	}
}
