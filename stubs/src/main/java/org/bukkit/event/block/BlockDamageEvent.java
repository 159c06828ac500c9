/* Stand-in for the Bukkit API, written from the plug-ins' calls. */
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockDamageEvent extends BlockEvent {
	public BlockDamageEvent(Player player, Block block) {
		super(player, block);
	}
}
