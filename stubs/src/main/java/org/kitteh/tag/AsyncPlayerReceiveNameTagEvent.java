/* Stand-in for TagAPI's name tag event, written from the plug-ins' calls. */
package org.kitteh.tag;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

/** getPlayer() sees the tag over getNamedPlayer(), which starts as the plain name. */
public class AsyncPlayerReceiveNameTagEvent extends PlayerEvent {
	private final Player namedPlayer;
	private String tag;

	public AsyncPlayerReceiveNameTagEvent(Player player, Player namedPlayer) {
		super(player);
		this.namedPlayer = namedPlayer;
		this.tag = namedPlayer.getName();
	}

	public Player getNamedPlayer() {
		return namedPlayer;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
