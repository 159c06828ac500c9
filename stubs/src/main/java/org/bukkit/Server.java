/*
 * Stand-in for a Bukkit server, written from the plug-ins' calls: it loads the plug-in jars of
 * plugins/ and takes console lines on standard input (see README.md).
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.entity.EntityDamageByBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ExpBottleEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;
import org.kitteh.tag.AsyncPlayerReceiveNameTagEvent;

/**
 * Bukkit's Server is an interface that a running server implements. This one is a class that also
 * creates the worlds, loads plug-ins and turns console lines into player actions.
 */
public class Server {
	/** The server folder, which holds plugins/. */
	public final File folder;
	public final Map<String, World> worlds = new HashMap<>();
	/** Each permission that a plugin.yml declares, with its default. */
	public final Map<String, String> permissions = new HashMap<>();
	final Map<String, Player> players = new HashMap<>();
	final Set<Player> joined = new LinkedHashSet<>(), online = new LinkedHashSet<>();
	final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final Map<String, JavaPlugin> commands = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final ByteArrayOutputStream captured = new ByteArrayOutputStream();
	private final PrintStream out;
	/** players.txt of the server folder: the name of each player who ever joined, one a line. */
	private final Path joinedFile;

	/** A server in that folder; without an output stream, run() returns what it prints. */
	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out != null ? out : new PrintStream(captured, true, StandardCharsets.UTF_8);
		worlds.put("world", new World("world", World.Environment.NORMAL));
		Bukkit.setServer(this);
		joinedFile = new File(folder, "players.txt").toPath();
		try {
			Files.readAllLines(joinedFile).forEach(name -> joined.add(player(name)));
		} catch (IOException e) {
			// no player has joined yet
		}
	}

	/** Loads plugins/*.jar of the working folder, then reads console lines until stop. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), new PrintStream(System.out, true, StandardCharsets.UTF_8));
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		Arrays.sort(jars);
		for (File jar : jars)
			server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
			server.line(line);
		server.stop();
	}

	/** Creates and enables the plug-in whose plugin.yml the class loader holds. */
	public JavaPlugin load(ClassLoader loader) throws ReflectiveOperationException {
		YamlConfiguration description = YamlConfiguration.loadConfiguration(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getConstructor().newInstance();
		// Only command names are registered here. Bukkit also registers the aliases declared in
		// plugin.yml, which this ignores.
		if (description.get("commands") instanceof Map<?, ?> names)
			names.keySet().forEach(name -> commands.put(name.toString().toLowerCase(), plugin));
		if (description.get("permissions") instanceof Map<?, ?> declared)
			declared.forEach((name, permission) -> permissions.put(name.toString(),
					String.valueOf(((Map<?, ?>) permission).get("default"))));
		plugins.add(plugin);
		plugin.onEnable();
		print("server", "enabled " + plugin.getName());
		return plugin;
	}

	/** Runs the console lines and returns what they printed. */
	public String run(String... lines) {
		captured.reset();
		for (String line : lines)
			line(line);
		return captured.toString(StandardCharsets.UTF_8);
	}

	public void line(String line) {
		String[] words = line.trim().split(" +");
		try {
			switch (words[0]) {
			case "op" -> player(words[1]).setOp(true);
			case "join" -> {
				Player player = player(words[1]);
				// Every join puts the player at the world spawn, whereas a real server puts a
				// returning player back where they last were.
				player.setLocation(worlds.get("world").getSpawnLocation());
				if (joined.add(player))
					Files.writeString(joinedFile, player.getName() + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
				online.add(player);
				call(new PlayerJoinEvent(player));
			}
			case "quit" -> {
				call(new PlayerQuitEvent(player(words[1])));
				online.remove(player(words[1]));
			}
			case "wait" -> scheduler.advance(Long.parseLong(words[1]));
			case "stop" -> stop();
			default -> {
				if (words[0].startsWith("/"))
					command(console, words, 0);
				else
					act(player(words[0]), words, line.trim());
			}
			}
		} catch (RuntimeException | IOException e) {
			print("server", "error: " + e);
		}
	}

	/** A line that starts with a player's name. */
	private void act(Player player, String[] words, String line) {
		String name = player.getName();
		switch (words[1]) {
		case "chat" -> {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, line.substring(name.length() + 6));
			call(event);
			// The text goes to every online player and to the console even when the event was
			// cancelled. Bukkit sends nothing for a cancelled chat and otherwise sends only to the
			// event's recipients.
			String text = String.format(event.getFormat(), name, event.getMessage());
			for (Player other : online)
				other.sendMessage(text);
			console.sendMessage(text);
		}
		case "move" -> {
			Location from = player.getLocation();
			Location to = new Location(from.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]),
					Double.parseDouble(words[4]));
			List<String> flags = Arrays.asList(words);
			player.setSneaking(flags.contains("sneak"));
			player.setFlying(flags.contains("fly"));
			if (to.getY() < from.getY())
				player.setFallDistance(player.getFallDistance() + (float) (from.getY() - to.getY()));
			player.setLocation(to);
			if (call(new PlayerMoveEvent(player)))
				player.setLocation(from);
		}
		case "click" -> call(words.length > 2
				? new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, new Block(Material.valueOf(words[2])))
				: new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, null));
		case "break" -> {
			Block block = new Block(Material.valueOf(words[2]));
			if (!call(new BlockDamageEvent(player, block)))
				call(new BlockBreakEvent(player, block));
		}
		case "kill" -> {
			Player victim = player(words[2]);
			if (!call(new EntityDamageByEntityEvent(victim))) {
				victim.setKiller(player);
				call(new PlayerDeathEvent(victim));
			}
		}
		case "hurt" -> call(words[2].equals("lava") ? new EntityDamageByBlockEvent(player) : new EntityDamageEvent(player));
		case "respawn" -> {
			PlayerRespawnEvent event = new PlayerRespawnEvent(player, worlds.get("world").getSpawnLocation());
			call(event);
			player.teleport(event.getRespawnLocation());
		}
		case "level" -> player.setLevel(Integer.parseInt(words[2]));
		case "pickup" -> call(new PlayerPickupItemEvent(player));
		case "throwxp" -> {
			ExpBottleEvent event = new ExpBottleEvent(() -> player, 7);
			call(event);
			print(name, "experience dropped " + event.getExperience());
		}
		case "see" -> {
			AsyncPlayerReceiveNameTagEvent event = new AsyncPlayerReceiveNameTagEvent(player, player(words[2]));
			call(event);
			print(name, "tag over " + words[2] + ": " + event.getTag());
		}
		case "info" -> {
			print(name, "at " + player.getLocation() + ", level " + player.getLevel() + ", exp " + player.getExp()
					+ ", fall distance " + player.getFallDistance() + (player.isSneaking() ? ", sneaking" : "")
					+ (player.isFlying() ? ", flying" : ""));
			Scoreboard board = player.getScoreboard();
			Team team = board == null ? null : board.getPlayerTeam(player);
			print(name, "team " + (team == null ? "none" : team.getName() + ", prefix " + team.getPrefix()));
			print(name, "sidebar " + (board == null ? "none" : board.getObjective(DisplaySlot.SIDEBAR)));
		}
		default -> command(player, words, 1);
		}
	}

	/** words[start] is /COMMAND; the plug-in that declares it runs it, and when that fails, its usage is sent. */
	private void command(CommandSender sender, String[] words, int start) {
		String name = words[start].substring(1).toLowerCase();
		JavaPlugin plugin = commands.get(name);
		// No permission check runs before onCommand here, and a false result sends only "/name".
		// Bukkit first checks the command's plugin.yml permission and, on false, sends the
		// command's usage text.
		if (plugin == null)
			sender.sendMessage("Unknown command: /" + name);
		else if (!plugin.onCommand(sender, new Command(name), name, Arrays.copyOfRange(words, start + 1, words.length)))
			sender.sendMessage("/" + name);
	}

	/** Calls the event's handlers and says whether they cancelled it. */
	private boolean call(Event event) {
		pluginManager.callEvent(event);
		if (event.isCancelled())
			print("server", event.getClass().getSimpleName() + " cancelled");
		return event.isCancelled();
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
			print("server", "disabled " + plugin.getName());
		}
		plugins.clear();
	}

	public void print(String receiver, String text) {
		out.println("[" + receiver + "] " + text);
	}

	Player player(String name) {
		return players.computeIfAbsent(name, Player::new);
	}

	public Collection<Player> getOnlinePlayers() {
		return List.copyOf(online);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}
}
