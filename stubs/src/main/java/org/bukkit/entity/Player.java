/* Stand-in for the Bukkit API, written from the plug-ins' calls. */
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerLevelChangeEvent;
import org.bukkit.scoreboard.Scoreboard;

/** One object per name, online or not. */
public class Player implements OfflinePlayer, CommandSender, Entity {
	private final String name;
	private Location location;
	private boolean op, sneaking, flying;
	private int level;
	private float exp, fallDistance;
	private Player killer;
	private Scoreboard scoreboard;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Player getPlayer() {
		return this;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	/** A permission that a plugin.yml declares with default true, or, for an op, op or undeclared. */
	public boolean hasPermission(String permission) {
		// A notop default grants nothing here, while Bukkit grants it to non-ops.
		String given = getServer().permissions.get(permission);
		return "true".equals(given) || op && (given == null || "op".equals(given));
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void sendMessage(String message) {
		getServer().print(name, message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		// Volume and pitch are ignored.
		getServer().print(name, "sound " + sound + " at " + location);
	}

	public boolean teleport(Location location) {
		// No PlayerTeleportEvent is fired and this always succeeds, unlike Bukkit.
		this.location = location;
		getServer().print(name, "teleport to " + location);
		return true;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public World getWorld() {
		// Location starts null, so this throws until one is set; Bukkit players always have one.
		return location.getWorld();
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public int getLevel() {
		return level;
	}

	/** A change of level fires PlayerLevelChangeEvent. */
	public void setLevel(int level) {
		int old = this.level;
		this.level = level;
		if (old != level)
			Bukkit.getServer().getPluginManager().callEvent(new PlayerLevelChangeEvent(this));
	}

	public float getExp() {
		return exp;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	public float getFallDistance() {
		return fallDistance;
	}

	public void setFallDistance(float fallDistance) {
		this.fallDistance = fallDistance;
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}
}
