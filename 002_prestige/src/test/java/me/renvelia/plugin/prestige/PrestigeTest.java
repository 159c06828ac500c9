/*
 * Checks the Prestige plug-in with console lines, on a new server per test with Steve and Alex
 * already online. Levels come from breaking DIAMOND_ORE in a listed world and from kills, and are
 * capped at 30. /prestigeup turns a full level into a prestige, up to 5, and the prestige then
 * colours chat. The xpblock commands edit the saved world list, and admin commands answer a player
 * who is not op with a single refusal line.
 */
package me.renvelia.plugin.prestige;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PrestigeTest {
	@TempDir
	File folder;
	Server server;
	JavaPlugin plugin;

	static final String NOPERM = "\u00A7cYou don't have permissions to perform this command.";

	@BeforeEach
	void start() throws Exception {
		server = new Server(folder, null);
		plugin = server.load(getClass().getClassLoader());
		server.run("join Steve", "join Alex");
	}

	/**
	 * The info output starts "[name] at world x y z, level N, exp E, ...". Split on ", ", its
	 * second piece is "level N", for example "level 5". The location uses spaces rather than
	 * commas, so the index stays 1.
	 */
	String level(String name) {
		return server.run(name + " info").split(", ")[1];
	}

	@Test
	void breakingTheConfiguredBlockAddsLevels() {
		// DIAMOND_ORE in world gives 5 levels and STONE gives none, so the total is 5.
		server.run("Steve break DIAMOND_ORE", "Steve break STONE");
		assertEquals("level 5", level("Steve"));
	}

	@Test
	void killingAPlayerAddsLevels() {
		// Only the killer gains, by 10 levels.
		server.run("Steve kill Alex");
		assertEquals("level 10", level("Steve"));
		assertEquals("level 0", level("Alex"));
	}

	@Test
	void levelsStopAtTheCapWithAFullBar() {
		// A level of 40 is held at 30, with the bar set to 0.99.
		assertTrue(server.run("Steve level 40", "Steve info").contains("level 30, exp 0.99"));
	}

	@Test
	void chatIsFormattedByStoredPrestige() {
		server.run("/prestigeset Steve 4", "/prestigeset Alex 5");
		assertTrue(server.run("Steve chat hi").contains("[console] \u00A77[\u00A76P4\u00A77] Steve: hi"));
		// The % in the message must survive the String.format call that Server makes with the
		// event's format.
		assertTrue(server.run("Steve chat 50% off").contains("[console] \u00A77[\u00A76P4\u00A77] Steve: 50% off"));
		assertTrue(server.run("Alex chat hi").contains("[Steve] \u00A77[\u00A7cP5\u00A77] Alex: hi"));
		server.run("/prestigeset Steve 0");
		// At prestige 0 the plug-in leaves the default "<name> message" format alone.
		assertTrue(server.run("Steve chat hi").contains("[console] <Steve> hi"));
	}

	@Test
	void prestigeupAtTheCapRaisesPrestigeAndResetsLevel() {
		// Reaching prestige 1 resets the level and bar to 0. No refusal line appears, so
		// /prestigeup and /prestige are open to a player who is not op.
		String out = server.run("Steve level 30", "Steve /prestigeup", "Steve info", "Steve /prestige");
		assertTrue(out.contains("[Steve] \u00A76Your are now prestige 1!\n[Steve] at world 0.0 64.0 0.0, level 0, exp 0.0"), out);
		assertTrue(out.contains("You are actualy prestige 1."), out);
		assertFalse(out.contains(NOPERM), out);
	}

	@Test
	void prestigeupRefusesBelowTheCapAtPrestigeFiveAndFromTheConsole() {
		assertTrue(server.run("Steve level 29", "Steve /prestigeup")
				.contains("Get level 30 before leveling up your prestige to prestige 1."));
		assertTrue(server.run("/prestigeset Steve 5", "Steve level 30", "Steve /prestigeup")
				.contains("You reached the maximum prestige, prestige 5!"));
		assertTrue(server.run("/prestigeup").contains("[console] \u00A76You must be in game to use this command."));
	}

	@Test
	void prestigeShowsOwnOrAnotherOnlinePlayersPrestige() {
		server.run("/prestigeset Alex 2");
		assertTrue(server.run("Steve /prestige").contains("[Steve] \u00A76You are actualy prestige 0."));
		assertTrue(server.run("Steve /prestige Alex").contains("[Steve] \u00A76Alex is actualy prestige 2."));
		assertTrue(server.run("/prestige").contains("[console] \u00A76You do not have a prestige, you are the console."));
		assertTrue(server.run("/prestige Alex").contains("[console] \u00A76Alex is actualy prestige 2."));
		// Once Alex has quit, he counts as absent for the console and for a player alike.
		server.run("quit Alex");
		assertTrue(server.run("/prestige Alex").contains("The player Alex is not online or does not exist."));
		assertTrue(server.run("Steve /prestige Alex").contains("The player Alex is not online or does not exist."));
	}

	@Test
	void prestigesetStoresAnyPlayersPrestige() {
		// Notch never joined, yet his prestige is stored and his userdata file is created.
		assertTrue(server.run("/prestigeset Notch 3").contains("[console] \u00A76Notch is now prestige 3"));
		assertTrue(new File(folder, "plugins/Prestige/userdata/Notch.yml").exists());
		assertTrue(server.run("/prestigeset Steve").contains("Wrong usage of the command, use: /prestigeset <player> <prestige>."));
	}

	@Test
	void xpblockCommandsEditTheSavedWorldList() throws Exception {
		File config = new File(folder, "plugins/Prestige/config.yml");
		// Block id 56 in the reply is DIAMOND_ORE's id in Material.
		assertTrue(server.run("/xpblockadd world_nether").contains("recieve experience in world: world_nether, for breaking block id: 56"));
		assertTrue(Files.readString(config.toPath()).contains("- world_nether"));
		assertTrue(server.run("/xpblocklist").contains("folowing worlds: [world, world_nether]"));
		// With world removed from the list, breaking DIAMOND_ORE there gives no levels.
		server.run("/xpblockremove world", "Steve break DIAMOND_ORE");
		assertEquals("level 0", level("Steve"));
		assertTrue(server.run("/xpblocklist").contains("[world_nether]"));
		assertTrue(server.run("/xpblockreset").contains("The experience worlds list has been reseted."));
		assertFalse(Files.readString(config.toPath()).contains("world_nether"));
		assertTrue(server.run("/xpblockadd", "/xpblockremove").contains(
				"use: /xpblockadd <world>\n[console] \u00A76You must specify a world, use: /xpblockremove <world>"));
	}

	@Test
	void prestigehelpListsTheCommands() {
		String out = server.run("/prestigehelp");
		assertTrue(out.contains("Prestige Help") && out.contains("/xpblockreset :Resets the list of worlds."), out);
	}

	@Test
	void theSwitchesTurnTheExperienceOff() {
		plugin.getConfig().set("enable.blockxp", false);
		plugin.getConfig().set("enable.killxp", false);
		server.run("Steve break DIAMOND_ORE", "Steve kill Alex");
		assertEquals("level 0", level("Steve"));
	}

	@Test
	void theNoPermissionLineComesOnceAndOnlyForAdminCommands() {
		// Steve is not op, so each admin command must print exactly the one refusal line and
		// nothing else.
		for (String command : new String[] { "xpblockadd x", "xpblockremove x", "xpblocklist", "xpblockreset", "prestigehelp", "prestigeset Alex 5" })
			assertEquals("[Steve] " + NOPERM + "\n", server.run("Steve /" + command));
		assertTrue(server.run("op Steve", "Steve /xpblocklist").contains("[world]"));
	}
}
