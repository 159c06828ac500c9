/* Stand-in for the Bukkit API, written from the plug-ins' calls. */
package org.bukkit.scoreboard;

public class ScoreboardManager {
	public Scoreboard getNewScoreboard() {
		return new Scoreboard();
	}
}
