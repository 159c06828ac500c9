/* Stand-in for the Bukkit API, written from the plug-ins' calls. */
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Objective {
	private final Map<String, Score> scores = new LinkedHashMap<>();
	private String displayName;
	private DisplaySlot displaySlot;

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public DisplaySlot getDisplaySlot() {
		return displaySlot;
	}

	public void setDisplaySlot(DisplaySlot displaySlot) {
		this.displaySlot = displaySlot;
	}

	/** The same score each time for the same entry. */
	public Score getScore(OfflinePlayer entry) {
		return scores.computeIfAbsent(entry.getName(), name -> new Score());
	}

	/** The display name and each entry with its score. */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(displayName);
		scores.forEach((entry, score) -> text.append(' ').append(entry).append('=').append(score.getScore()));
		return text.toString();
	}
}
