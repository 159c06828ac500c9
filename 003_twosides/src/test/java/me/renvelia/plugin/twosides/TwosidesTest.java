/*
 * Checks the Twosides plug-in with console lines on a new server per test. Players pick Red or
 * Blue with /sidejoin, or are placed by /sideforcejoin. Membership is kept in Red_players.yml and
 * Blue_players.yml, and kills and deaths in userdata files. The plug-in shows sides through teams,
 * a shared sidebar, chat prefixes, name tags and side spawns, and it cancels the actions of
 * players on no side. Admin commands reset sides, scores and betrayals, including those of players
 * from an earlier run.
 */
package me.renvelia.plugin.twosides;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TwosidesTest {
	@TempDir
	File folder;
	Server server;

	static final String NOPERM = "\u00A7cYou don't have permissions to perform this command.";
	/**
	 * This is the start of the sidebar text as info prints it. The red count follows, then the
	 * blue one, as in "Red=1 §9Blue=0".
	 */
	static final String SIDEBAR = "sidebar \u00A76[\u00A7eTwoSides\u00A76] \u00A7cRed=";

	@BeforeEach
	void start() throws Exception {
		server = new Server(folder, null);
		server.load(getClass().getClassLoader());
	}

	/** Steve on Red, Alex on Blue, and a move so that the side rules read the side files. */
	String sides() {
		return server.run("join Steve", "join Alex", "Steve /sidejoin Red", "/sideforcejoin Alex Blue", "Steve move 1 64 0");
	}

	String file(String name) throws Exception {
		return Files.readString(new File(folder, "plugins/Twosides/" + name).toPath());
	}

	@Test
	void enableWritesSideFilesAndPutsStoredPlayersOnTheirTeams() throws Exception {
		assertEquals("players: []\n", file("Blue_players.yml"));
		// A new server on the same folder enables the plug-in again, and it reads Steve in as Red.
		// So his join gives him the Red team with prefix §c, and the sidebar counts Red=1.
		Files.writeString(new File(folder, "plugins/Twosides/Red_players.yml").toPath(), "players: [Steve]\n");
		server = new Server(folder, null);
		server.load(getClass().getClassLoader());
		assertTrue(server.run("join Steve", "Steve info").contains("[Steve] team Red, prefix \u00A7c\n[Steve] " + SIDEBAR + "1 \u00A79Blue=0"));
	}

	@Test
	void sidejoinPutsThePlayerOnASide() throws Exception {
		// The side is matched without regard to case ("red"), while the team and the file use Red.
		// A second /sidejoin is refused.
		String out = server.run("join Steve", "Steve /sidejoin red", "Steve info");
		assertTrue(out.contains("[Steve] \u00A76Steve joined side red.\n") && out.contains("team Red"), out);
		assertTrue(file("Red_players.yml").contains("- Steve"));
		assertTrue(server.run("Steve /sidejoin Blue").contains("You are already on side: Red."));
	}

	@Test
	void sidejoinErrors() {
		assertTrue(server.run("join Alex", "Alex /sidejoin").contains("Wrong usage, use /sidejoin <side>, available sides are: Red, Blue."));
		assertTrue(server.run("Alex /sidejoin Green", "Alex info").contains("team none"));
		assertTrue(server.run("/sidejoin Red").contains("[console] \u00A76You must be in game to perform this command."));
	}

	@Test
	void sideforcejoinPutsAnOnlinePlayerOnASide() throws Exception {
		// Al is not a full name, so the lookup falls back to an online name that starts with it
		// and moves Alex. The reply echoes Al as it was typed.
		assertTrue(server.run("join Alex", "/sideforcejoin Al Blue").contains("[console] \u00A76Al is now on side: Blue\u00A76."));
		assertTrue(file("Blue_players.yml").contains("- Alex"));
		assertTrue(server.run("Alex info").contains("team Blue"));
	}

	@Test
	void sideforcejoinErrors() {
		server.run("join Steve", "Steve /sidejoin Red");
		assertTrue(server.run("/sideforcejoin Steve").contains("use: /sideforcejoin <player> <side>."));
		assertTrue(server.run("/sideforcejoin Notch Red").contains("Player must be online."));
		assertTrue(server.run("/sideforcejoin Steve Blue").contains("Steve is already on side: Red."));
		assertTrue(server.run("join Alex", "/sideforcejoin Alex Green").contains("Unvalid side, valid sides are: Red\u00A76, Blue\u00A76."));
		assertEquals("[Alex] " + NOPERM + "\n", server.run("Alex /sideforcejoin Alex Red"));
	}

	@Test
	void sidelistCountsEachSide() {
		sides();
		// sides() put one player on each side, so both counts are 1.
		assertTrue(server.run("/sidelist").contains("There are 1\u00A76 players on side: \u00A7cRed\n[console] \u00A76And 1\u00A76 players on side: \u00A7cBlue"));
	}

	@Test
	void sideplayerTellsAPlayersSide() {
		sides();
		assertTrue(server.run("join Bob", "Steve /sideplayer Alex", "Steve /sideplayer Bob").contains(
				"[Steve] \u00A76Alex is on side: Blue.\n[Steve] \u00A76Bob is not on any side."));
		assertTrue(server.run("/sideplayer Notch").contains("Notch does not exist or is not online."));
		assertTrue(server.run("/sideplayer").contains("Please specify a player, /sideplayer <Player>."));
	}

	@Test
	void sidestoryTellsTheStoryOfASideByItsExactName() {
		// Only the exact name Red gets an answer and "red" prints nothing, so the whole output is
		// one line.
		assertEquals("[console] \u00A7cThe Red side fights for the fire, CONSOLE.\n", server.run("/sidestory Red", "/sidestory red"));
	}

	@Test
	void sidebetrayMovesThePlayerToTheOtherSideOnce() throws Exception {
		sides();
		assertTrue(server.run("Steve /sidebetray").contains("Type /sidebetrayconfirm, to confirm betraying your side, and join side: Blue."));
		String out = server.run("Steve /sidebetrayconfirm", "Steve info");
		// After Steve leaves Red for Blue, the sidebar reads Red=0 and Blue=2, and the Red file is
		// empty again.
		assertTrue(out.contains("You betrayed side \u00A7cRed\u00A76 and joined side \u00A7cBlue") && out.contains("team Blue")
				&& out.contains("Red=0 \u00A79Blue=2"), out);
		assertEquals("players: []\n", file("Red_players.yml"));
		assertTrue(server.run("Steve /sidebetray", "Steve /sidebetrayconfirm").contains(
				"You can only betray your side once!\n[Steve] \u00A76You can only betray your side once!"));
	}

	@Test
	void sideresetClearsScoresSidesAndBetraysOfPlayersOfEarlierRuns() throws Exception {
		sides();
		// The confirm alone moves Alex from Blue to Red. Then stop disables the plug-in, and
		// start() builds a new server that reads players.txt back, so Steve and Alex count as
		// players of an earlier run although neither has joined since.
		server.run("Steve kill Alex", "Alex /sidebetrayconfirm", "stop");
		start();
		assertTrue(server.run("/sidereset scores", "Steve /sidescore").contains("You have \u00A7c0\u00A76 kills."));
		// Alex is offline here, yet his deaths are cleared in his file.
		assertTrue(file("userdata/Alex.yml").contains("Deaths: 0"));
		server.run("/sidereset betrays", "join Alex");
		// With betrayals reset, Alex, still on Red, is offered Blue again.
		assertTrue(server.run("Alex /sidebetray").contains("join side: Blue."));
		assertTrue(server.run("/sidereset sides", "join Steve", "Steve info").contains("team none\n[Steve] " + SIDEBAR + "0 \u00A79Blue=0"));
		assertEquals("players: []\n", file("Red_players.yml"));
	}

	@Test
	void sideresetErrors() {
		assertTrue(server.run("/sidereset").contains("use: /sidereset <choice>"));
		assertEquals("", server.run("/sidereset everything"));
		server.run("join Steve");
		assertEquals("[Steve] " + NOPERM + "\n", server.run("Steve /sidereset scores"));
	}

	@Test
	void killsAndDeathsAreCountedAndShownBySidescore() {
		sides();
		// One kill gives Steve 1 kill and Alex 1 death.
		String out = server.run("Steve kill Alex", "Steve /sidescore", "Steve /sidescore Alex", "Steve /sidescore Notch");
		assertTrue(out.contains("[Steve] \u00A76You have \u00A7c1\u00A76 kills.\n[Steve] \u00A76You have \u00A7c0\u00A76 deaths.\n"
				+ "[Steve] \u00A76Alex has \u00A7c0\u00A76 kills.\n[Steve] \u00A76Alex has \u00A7c1\u00A76 deaths.\n"
				+ "[Steve] \u00A7cNotch does not exist or is not online."), out);
		assertTrue(server.run("/sidescore").contains("You must be in game to perform this command."));
	}

	@Test
	void chatLinesGetTheSidePrefix() {
		sides();
		assertTrue(server.run("Steve chat hi").contains("[Alex] [\u00A7cRed\u00A7r] Steve: hi"));
	}

	@Test
	void nameTagsTakeTheSideColour() {
		sides();
		// Alex, on Blue, gets §9, while Bob, on no side, keeps his plain name.
		assertTrue(server.run("join Bob", "Steve see Alex", "Steve see Bob").contains("tag over Alex: \u00A79Alex\n[Steve] tag over Bob: Bob"));
	}

	@Test
	void playersRespawnAtTheirSidesSpawn() {
		sides();
		// Alex is on Blue, whose spawn is -100 64 0 in world.
		assertTrue(server.run("Alex respawn").contains("[Alex] teleport to world -100.0 64.0 0.0"));
	}

	@Test
	void onlyPlayersOnNoSideGetTheLoginMessage() {
		sides();
		// Steve rejoins already on a side and gets no greeting; only Bob does.
		assertEquals("[Bob] \u00A76Welcome Bob, join a side with /sidejoin <side>.\n", server.run("quit Steve", "join Steve", "join Bob"));
	}

	@Test
	void playersOnNoSideAreHeldBack() {
		server.run("join Steve", "Steve /sidejoin Red", "join Bob");
		// Steve, on Red, breaks stone freely, while Bob, on no side, has BlockDamageEvent
		// cancelled, so that single line is the whole output.
		assertEquals("[server] BlockDamageEvent cancelled\n", server.run("Steve break STONE", "Bob break STONE"));
		sides();
		// Bob's move is cancelled and undone, so info still shows the spawn 0 64 0, and the
		// bottle's 7 experience drops to 0.
		String out = server.run("join Bob", "Bob move 5 64 0", "Bob break STONE", "Bob click STONE", "Steve kill Bob", "Bob hurt lava",
				"Bob hurt fall", "Bob pickup", "Bob throwxp", "Bob info");
		for (String event : new String[] { "PlayerMove", "BlockDamage", "PlayerInteract", "EntityDamageByEntity", "EntityDamageByBlock",
				"EntityDamage", "PlayerPickupItem" })
			assertTrue(out.contains("[server] " + event + "Event cancelled"), event);
		assertTrue(out.contains("[Bob] experience dropped 0\n[Bob] at world 0.0 64.0 0.0"), out);
		assertFalse(server.run("Steve pickup", "Steve throwxp", "Steve hurt fall").contains("cancelled"));
	}

	@Test
	void everyoneOnlineSeesTheSharedBoard() {
		assertTrue(server.run("join Steve", "Steve info").contains(SIDEBAR + "0 \u00A79Blue=0"));
	}
}
