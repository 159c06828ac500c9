/* Stand-in for the Bukkit API, written from the plug-ins' calls. */
package org.bukkit;

public enum Sound {
	AMBIENCE_THUNDER, BLAZE_BREATH, ENDERMAN_TELEPORT
}
