/*
 * Changes player experience levels from config values. Breaking the configured block in a listed
 * world adds blockxp.xp levels, and killing another player adds killxp.xp levels. Any level change
 * that reaches player.maxlevel or goes past it is clamped to that cap, which is the exact level
 * /prestigeup requires.
 */
package me.renvelia.plugin.prestige;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerLevelChangeEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Events implements Listener {

	JavaPlugin plugin;

	public Events(Prestige plugin) {
		this.plugin = plugin;
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onBlockBreak(BlockBreakEvent event) {
		if (plugin.getConfig().getBoolean("enable.blockxp")) {
			Player pbreaker = event.getPlayer();
			// Looks the block type up by numeric id; if no material has that id, the result is
			// null, no block type equals it and no levels are given.
			Material xpmat = Material.getMaterial(plugin.getConfig().getInt("blockxp.blockid"));
			if (event.getBlock().getType() == xpmat) {
				// The world list is the one the xpblockadd, xpblockremove and xpblockreset
				// commands edit.
				if (plugin.getConfig().getStringList("blockxp.worlds").contains(pbreaker.getWorld().getName()))
					pbreaker.setLevel(pbreaker.getLevel() + plugin.getConfig().getInt("blockxp.xp"));
			}
		}
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onKill(PlayerDeathEvent event) {
		// Deaths with no player killer end here, before the killxp setting is read.
		if (!(event.getEntity().getKiller() instanceof Player))
			return;

		if (plugin.getConfig().getBoolean("enable.killxp")) {
			Player killer = event.getEntity().getKiller();
			killer.setLevel(killer.getLevel() + plugin.getConfig().getInt("killxp.xp"));
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onLevelup(PlayerLevelChangeEvent event) {
		Player player = event.getPlayer();
		Integer maxlevel = plugin.getConfig().getInt("player.maxlevel");
		// With a maxlevel of 50, a player at level 53 is set back to 50 and the bar is set almost
		// full at 0.99.
		if (player.getLevel() >= maxlevel) {
			player.setLevel(maxlevel);
			player.setExp(0.99F);
		}
	}
}
