/* Stand-in for the Bukkit API, written from the plug-ins' calls. */
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	DARK_RED('4'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), GOLD('6'), YELLOW('e'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	/** Turns altChar followed by a colour or format code into the section sign and that code. */
	public static String translateAlternateColorCodes(char altChar, String text) {
		return Pattern.compile(Pattern.quote(String.valueOf(altChar)) + "([0-9a-fk-orA-FK-OR])").matcher(text)
				.replaceAll(match -> "\u00A7" + match.group(1).toLowerCase());
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
