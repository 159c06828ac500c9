/* Stand-in for the Bukkit API, written from the plug-ins' calls. */
package org.bukkit.command;

import org.bukkit.Bukkit;

/** The console, which has every permission. */
public class ConsoleCommandSender implements CommandSender {
	public String getName() {
		return "CONSOLE";
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print("console", message);
	}

	public boolean hasPermission(String permission) {
		return true;
	}
}
