/*
 * Drives the ddfn plug-in with console lines and checks the printed output, on a new server in a
 * temporary folder for each test. The tests cover four transfers: sneak and right-click bedrock
 * low in world to reach the nether, the same in the nether to come back, sneak high up to reach
 * the end, and fall out of the end to come back. They also check that permissions and config
 * switches stop a transfer or a message.
 */
package me.renvelia.plugin.ddfn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DdfnTest {
	@TempDir
	File folder;
	Server server;
	JavaPlugin plugin;

	@BeforeEach
	void start() throws Exception {
		// A null stream makes run() return what the lines print. The constructor also makes this
		// server the one that Bukkit's static methods read, so Bukkit.getWorld below sees its
		// worlds.
		server = new Server(folder, null);
		plugin = server.load(getClass().getClassLoader());
	}

	/**
	 * The arrival point comes from the configured nether spawn. With that setting off, the world
	 * spawn 0 64 0 is used instead.
	 */
	static final String TO_NETHER = "[Steve] teleport to world_nether 10.0 40.0 10.0";

	@Test
	void enableWritesConfigAndCreatesWorlds() {
		assertTrue(new File(folder, "plugins/ddfn/config.yml").exists());
		assertEquals(World.Environment.NETHER, Bukkit.getWorld("world_nether").getEnvironment());
		assertEquals(World.Environment.THE_END, Bukkit.getWorld("world_the_end").getEnvironment());
	}

	@Test
	void sneakClickOnLowBedrockGoesToTheNetherWithMessageAndTwoSounds() {
		// The second sound, at the arrival point, is delayed. After 19 ticks only the departure
		// sound has played, and one more tick brings the other.
		String out = server.run("join Steve", "Steve move 0 5 0 sneak", "Steve click BEDROCK", "wait 19");
		assertTrue(out.contains(TO_NETHER + "\n[Steve] \u00A7cSteve reached the nether.\n"
				+ "[Steve] sound BLAZE_BREATH at world 0.0 5.0 0.0\n"), out);
		assertFalse(out.contains("at world_nether"), out);
		assertTrue(server.run("wait 1").contains("[Steve] sound BLAZE_BREATH at world_nether 10.0 40.0 10.0"));
	}

	@Test
	void sneakClickOnBedrockInTheNetherGoesBackToTheWorld() {
		// A move keeps the player's current world, so the second move puts Steve at y 100 inside
		// world_nether, and the click there takes him back.
		String out = server.run("join Steve", "Steve move 0 5 0 sneak", "Steve click BEDROCK",
				"Steve move 0 100 0 sneak", "Steve click BEDROCK");
		assertTrue(out.contains("[Steve] teleport to world 20.0 70.0 20.0\n[Steve] \u00A7bSteve is back in the world.\n"
				+ "[Steve] sound AMBIENCE_THUNDER at world_nether 0.0 100.0 0.0\n"), out);
	}

	@Test
	void sneakingAtMaxHeightGoesToTheEnd() {
		String out = server.run("join Steve", "Steve move 0 256 0 sneak");
		assertTrue(out.contains("[Steve] teleport to world_the_end 30.0 50.0 30.0\n"
				+ "[Steve] \u00A75Steve reached the end.\n[Steve] sound ENDERMAN_TELEPORT at world 0.0 256.0 0.0\n"), out);
	}

	@Test
	void fallingOutOfTheEndGoesBackToTheWorldWithoutFallDistance() {
		// Dropping from 256 to -1 adds 257 to the fall distance, yet info must show 0.0, so the
		// plug-in clears it on the way back.
		String out = server.run("join Steve", "Steve move 0 256 0 sneak", "Steve move 0 -1 0", "Steve info");
		assertTrue(out.contains("[Steve] teleport to world 20.0 70.0 20.0\n[Steve] \u00A7bSteve is back in the world.\n"), out);
		assertTrue(out.contains("[Steve] at world 20.0 70.0 20.0, level 0, exp 0.0, fall distance 0.0\n"), out);
	}

	@Test
	void theNetherNeedsBedrockAtYEightOrLowerAndSneaking() {
		// Each move sets sneaking from its own flags, so the second line stands without sneaking.
		// The last click works because Steve is still at y 8 and sneaking from the third line.
		assertFalse(server.run("join Steve", "Steve move 0 9 0 sneak", "Steve click BEDROCK").contains("teleport"));
		assertFalse(server.run("Steve move 0 8 0", "Steve click BEDROCK").contains("teleport"));
		assertFalse(server.run("Steve move 0 8 0 sneak", "Steve click STONE", "Steve click").contains("teleport"));
		assertTrue(server.run("Steve click BEDROCK").contains(TO_NETHER));
	}

	@Test
	void theEndNeedsSneakingWithoutFlying() {
		// The first move has no sneak and the second one flies, so neither transfers. The next
		// move has no fly flag and succeeds at y 300, above 256.
		assertFalse(server.run("join Steve", "Steve move 0 256 0", "Steve move 0 300 0 sneak fly").contains("teleport"));
		assertTrue(server.run("Steve move 0 300 0 sneak").contains("teleport to world_the_end"));
	}

	@Test
	void noTransferWithoutPermission() {
		server.permissions.put("ddfn.player.*", "false");
		server.permissions.put("ddfn.player.nether", "false");
		server.permissions.put("ddfn.player.end", "false");
		assertFalse(server.run("join Steve", "Steve move 0 5 0 sneak", "Steve click BEDROCK", "Steve move 0 256 0 sneak")
				.contains("teleport"));
	}

	@Test
	void anExistingConfigIsKeptAndDigdownfornetherOffStopsTransfers() throws Exception {
		// Stopping disables the plug-in before the config is replaced, and a new server on the
		// same folder then enables it with the single switch in place.
		server.stop();
		Files.writeString(new File(folder, "plugins/ddfn/config.yml").toPath(), "enable:\n  digdownfornether: false\n");
		server = new Server(folder, null);
		server.load(getClass().getClassLoader());
		assertFalse(server.run("join Steve", "Steve move 0 5 0 sneak", "Steve click BEDROCK", "Steve move 0 256 0 sneak")
				.contains("teleport"));
	}

	@Test
	void withoutSpecifiedSpawnTheWorldSpawnIsUsed() {
		// The change is made on the live config after enabling, so this passes only if the plug-in
		// reads the setting when a transfer happens.
		plugin.getConfig().set("tonether.specified_spawn.enable", false);
		assertTrue(server.run("join Steve", "Steve move 0 5 0 sneak", "Steve click BEDROCK")
				.contains("[Steve] teleport to world_nether 0.0 64.0 0.0"));
	}

	@Test
	void theSoundFollowsItsOwnSwitchWhenTheMessageIsOff() {
		plugin.getConfig().set("tonether.message.enable", false);
		plugin.getConfig().set("toend.message.enable", false);
		String out = server.run("join Steve", "Steve move 0 5 0 sneak", "Steve click BEDROCK", "join Alex",
				"Alex move 0 256 0 sneak");
		assertFalse(out.contains("reached"), out);
		assertTrue(out.contains("[Steve] sound BLAZE_BREATH") && out.contains("[Alex] sound ENDERMAN_TELEPORT"), out);
	}
}
