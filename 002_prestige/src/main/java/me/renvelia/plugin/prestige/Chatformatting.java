/*
 * Sets each chat message's format from the config entry for the sender's prestige level, 1 to 5.
 * For every level it fills {Player} and {Message} into chatformat.prestigeN.format and turns &
 * colour codes into real colours. It then sets the event format to the result whose number equals
 * the sender's stored "Prestige" value. Any other value leaves the server's default format in
 * place.
 */
package me.renvelia.plugin.prestige;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Chatformatting implements Listener {

	/**
	 * Typed as JavaPlugin, though the constructor takes a Prestige; it is used only to read the
	 * config.
	 */
	JavaPlugin plugin;

	public Chatformatting(Prestige plugin) {
		this.plugin = plugin;
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onChatPrestige(AsyncPlayerChatEvent event) {
		// The name fills {Player} and is also the key used to look up the sender's prestige.
		String player = event.getPlayer().getName();
		// The format goes through String.format, so a % in the message is doubled to print as itself.
		String message = event.getMessage().replace("%", "%%");
		String precfp1 = plugin.getConfig().getString("chatformat.prestige1.format");
		String postcfp1 = precfp1.replace("{Player}", player);
		String postpostcfp1 = postcfp1.replace("{Message}", message);
		// Colour codes are translated after the message is filled in, so & codes in the player's
		// name or message are turned into colours as well.
		String finalcfp1 = ChatColor.translateAlternateColorCodes('&', postpostcfp1);
		// Each of the five checks is separate and compares against the same stored integer, so at
		// most one calls setFormat. For example, prestige 3 passes only the third check and uses
		// chatformat.prestige3.format.
		if (new UserConfigClass(player).getConfig().getInt("Prestige") == 1)
			event.setFormat(finalcfp1);
		String precfp2 = plugin.getConfig().getString("chatformat.prestige2.format");
		String postcfp2 = precfp2.replace("{Player}", player);
		String postpostcfp2 = postcfp2.replace("{Message}", message);
		String finalcfp2 = ChatColor.translateAlternateColorCodes('&', postpostcfp2);
		if (new UserConfigClass(player).getConfig().getInt("Prestige") == 2)
			event.setFormat(finalcfp2);
		String precfp3 = plugin.getConfig().getString("chatformat.prestige3.format");
		String postcfp3 = precfp3.replace("{Player}", player);
		String postpostcfp3 = postcfp3.replace("{Message}", message);
		String finalcfp3 = ChatColor.translateAlternateColorCodes('&', postpostcfp3);
		if (new UserConfigClass(player).getConfig().getInt("Prestige") == 3)
			event.setFormat(finalcfp3);
		String precfp4 = plugin.getConfig().getString("chatformat.prestige4.format");
		String postcfp4 = precfp4.replace("{Player}", player);
		String postpostcfp4 = postcfp4.replace("{Message}", message);
		String finalcfp4 = ChatColor.translateAlternateColorCodes('&', postpostcfp4);
		if (new UserConfigClass(player).getConfig().getInt("Prestige") == 4)
			event.setFormat(finalcfp4);
		String precfp5 = plugin.getConfig().getString("chatformat.prestige5.format");
		String postcfp5 = precfp5.replace("{Player}", player);
		String postpostcfp5 = postcfp5.replace("{Message}", message);
		String finalcfp5 = ChatColor.translateAlternateColorCodes('&', postpostcfp5);
		// A prestige of 0, a negative value or one above 5 matches none of the checks.
		if (new UserConfigClass(player).getConfig().getInt("Prestige") == 5)
			event.setFormat(finalcfp5);
	}
}
