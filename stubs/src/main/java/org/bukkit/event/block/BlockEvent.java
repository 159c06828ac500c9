/* Stand-in for the Bukkit API, written from the plug-ins' calls. */
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

/** A player's act on a block. */
public abstract class BlockEvent extends PlayerEvent {
	private final Block block;

	public BlockEvent(Player player, Block block) {
		super(player);
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}
}
