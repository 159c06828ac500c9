/*
 * Splits players into two configurable sides and keeps that split in three places that the code
 * updates together: a Scoreboard team per side, an in-memory list of player names per side, and a
 * YAML file per side holding that list under "players". onEnable loads the lists, builds one
 * shared scoreboard with both teams and a sidebar showing each list's size, and registers the
 * event listeners. onCommand then serves the side commands. Membership changes set the list into
 * its config, save and reload the files, and push the scoreboard to online players. Per-player
 * kills, deaths and a one-time betrayed flag are read and written through UserConfigClass, and
 * join and quit events resend the same scoreboard.
 */
package me.renvelia.plugin.twosides;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public class Twosides extends JavaPlugin implements Listener {

	//SCOREBOARD STUFF
	ScoreboardManager manager;
	/**
	 * One scoreboard shared by every online player; all team and sidebar state lives on it.
	 */
	Scoreboard board;
	Team teams1;
	Team teams2;
	
	//COMMANDS STUFF
	String noperm = ChatColor.RED + "You don't have permissions to perform this command.";
	/**
	 * Message template for a successful join; onCommand replaces {Player} with the sender's name
	 * and, for /sidejoin, {Side} with the typed side, then translates & colour codes.
	 */
	String premside = this.getConfig().getString("message.on_side_join");
	
	//SIDES NAMES STUFF
	String side1 = this.getConfig().getString("side_1.name");
	String side1f = ChatColor.translateAlternateColorCodes('&', side1);
	String side2 = this.getConfig().getString("side_2.name");
	String side2f = ChatColor.translateAlternateColorCodes('&', side2);
	
	/**
	 * Team prefix for each side, also reused as the start of that side's sidebar entry.
	 */
	String cpt1 = this.getConfig().getString("side_1.chat_prefix");
	String cpt1f = ChatColor.translateAlternateColorCodes('&', cpt1);
	String cpt2 = this.getConfig().getString("side_2.chat_prefix");
	String cpt2f = ChatColor.translateAlternateColorCodes('&', cpt2);
	
	/**
	 * Sidebar lines for the two sides; their values are set only from the sizes of listt1 and
	 * listt2.
	 */
	Score scoret1;
	Score scoret2;
	
	
	//FILE CONFIGS SAVE STUFF
	public void saveFileConfig() {
		// Both files share one try block, so if saving side 1 throws, side 2 is not written in
		// that call.
		try {
			side1Config.save(side1File);
			side2Config.save(side2File);
		} catch (IOException ex) {
			console.sendMessage(ChatColor.DARK_RED + "ERROR WHILE SAVING SIDE CONFIGS");
			ex.printStackTrace();
		}
		}
	public void loadFileConfig() {
		// Reloading replaces the contents of the two FileConfiguration objects from disk but
		// leaves listt1 and listt2 untouched, so the in-memory lists stay the source for counts
		// and later sets. A malformed file is reported on the console; a read failure only prints
		// its stack trace.
		try {
			try {
				side1Config.load(side1File);
				side2Config.load(side2File);
			} catch (InvalidConfigurationException e) {
				console.sendMessage(ChatColor.DARK_RED + "ERROR WHILE LOADING SIDE CONFIGS");
				e.printStackTrace();
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}	
	}
	
	/**
	 * Field initialisers run in declaration order at construction, so console exists before any
	 * method that uses it can be called.
	 */
	ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
	
	//FILE CONFIG STUFF
	List<String> listt1 ;
	List<String> listt2 ;
	
	/**
	 * Each side's file is named after the raw side name from config.yml, before colour
	 * translation, plus "_players.yml"; for a side named Red that is Red_players.yml in the
	 * plugin's data folder.
	 */
	File side1File = new File(this.getDataFolder(),
			this.getConfig().getString("side_1.name") + "_players.yml");

	FileConfiguration side1Config = YamlConfiguration
			.loadConfiguration(side1File);
	
	File side2File = new File(this.getDataFolder(),
			this.getConfig().getString("side_2.name") + "_players.yml");

	FileConfiguration side2Config = YamlConfiguration
			.loadConfiguration(side2File);
	
	//ON ENABLE FUNCTION
	@Override
	public void onEnable() {
	
		//FILE CONFIG STUFF
		listt1 = side1Config.getStringList("players");
		listt2 = side2Config.getStringList("players");
		
		// Registering the loaded list as the default with copyDefaults on makes the save below
		// write a players key into each file.
		side1Config.options().copyDefaults(true);
		side2Config.options().copyDefaults(true);
		
		side1Config.addDefault("players", listt1);
		side2Config.addDefault("players", listt2);
		
		saveFileConfig();
		
		this.saveDefaultConfig();
		
		UserConfigClass.setPlugin(this);
		// The plugin itself listens for joins and quits; each further listener is constructed with
		// this plugin instance.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		
		//Pvp events
		Listener PvpeventsListener = new Pvp(this);
		Bukkit.getServer().getPluginManager().registerEvents(PvpeventsListener, this);
		
		//Chat events
		Listener ChateventsListener = new Chat(this);
		Bukkit.getServer().getPluginManager().registerEvents(ChateventsListener, this);
		
		//Spawn events
		Listener SpawneventsListener = new Spawn(this);
		Bukkit.getServer().getPluginManager().registerEvents(SpawneventsListener, this);
		
		//Unsided join events
		Listener UnsidedjoineventsListener = new Unsidedjoin(this);
		Bukkit.getServer().getPluginManager().registerEvents(UnsidedjoineventsListener, this);
		
		//Unsided events
		Listener UnsidedeventseventsListener = new Unsidedevents(this);
		Bukkit.getServer().getPluginManager().registerEvents(UnsidedeventseventsListener, this);
		
		//Nametags events
		Listener NametagseventsListener = new Nametags(this);
		Bukkit.getServer().getPluginManager().registerEvents(NametagseventsListener, this);
		
		//SCOREBOARD AND TEAMS STUFF
		manager = Bukkit.getScoreboardManager();
		board = manager.getNewScoreboard();
		// Teams are named by the translated side names, so the two names must differ: registering
		// a second team under an existing name makes registerNewTeam throw.
		teams1 = board.registerNewTeam(side1f);
		teams2 = board.registerNewTeam(side2f);
		//PLAYERS JOINING TEAMS WITH FILE CONFIG STUFF
		//Online team adding
		for (Player pon : Bukkit.getOnlinePlayers()) {
			// Membership here is tested with the player's toString() text; the loops further down
			// match stored entries by name. A name in both lists reaches only side 1 because of
			// the else-if.
			if (listt1.contains(pon.toString())) {
				teams1.addPlayer(pon);
			} else if(listt2.contains(pon.toString())) {
				teams2.addPlayer(pon);
				}
			}
		//Offline team adding
		for (OfflinePlayer pof : Bukkit.getOfflinePlayers()) {
			if (listt1.contains(pof.toString())) {
				teams1.addPlayer(pof);
			} else if(listt2.contains(pof.toString())) {
				teams2.addPlayer(pof);
				}
			}
		//TEAMS STUFF
		//Teams prefix
		teams1.setPrefix(cpt1f);
		teams2.setPrefix(cpt2f);
		//SIDEBOARD STUFF
		Objective obj = board.registerNewObjective("TS", "dummy");
		obj.setDisplayName(ChatColor.GOLD + "[" + ChatColor.YELLOW + "TwoSides" + ChatColor.GOLD + "]");
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		scoret1 = obj.getScore(Bukkit.getOfflinePlayer(cpt1f+side1f));
		scoret1.setScore(listt1.size());
		scoret2 = obj.getScore(Bukkit.getOfflinePlayer(cpt2f+side2f));
		scoret2.setScore(listt2.size());
		// Members of the same side see invisible teammates and cannot damage each other.
		teams1.setCanSeeFriendlyInvisibles(true);
		teams1.setAllowFriendlyFire(false);
		teams2.setCanSeeFriendlyInvisibles(true);
		teams2.setAllowFriendlyFire(false);
		
		//STORED PLAYERS JOIN (online and offline)
		for(String pName : side1Config.getStringList("players")) {
			Player p = Bukkit.getPlayerExact(pName);
			if (p != null) {
				teams1.addPlayer(p);
			}
			@SuppressWarnings("deprecation")
			OfflinePlayer pf = Bukkit.getOfflinePlayer(pName);
			if (pf != null) {
				teams1.addPlayer(pf);
			}
		}
		for(String pName : side2Config.getStringList("players")) {
			Player pe = Bukkit.getPlayerExact(pName);
			if (pe != null) {
				teams2.addPlayer(pe);
			}
			@SuppressWarnings("deprecation")
			OfflinePlayer pf = Bukkit.getOfflinePlayer(pName);
			if (pf != null) {
				teams2.addPlayer(pf);
			}
		}
		// Only connected players get the board here; later arrivals get it from onJoin.
		for (Player online : Bukkit.getOnlinePlayers()) {
			scoret1.setScore(listt1.size());
			scoret2.setScore(listt2.size());
			online.setScoreboard(board);
		}
		this.saveDefaultConfig();
		
	}
	
	/**
	 * Nothing is saved on disable; side files are written as each command changes them.
	 */
	@Override
	public void onDisable() {
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Built for every command, even ones that never use it.
		String postmside = premside.replace("{Player}",sender.getName());
		
		//JOIN SIDE COMMAND
		if(cmd.getName().equalsIgnoreCase("sidejoin")) {
			if(sender.hasPermission("side.player.join")) {
					if(sender instanceof Player) {
						Player p = (Player) sender;
						if(args.length != 1) {
							sender.sendMessage(ChatColor.GOLD + "Wrong usage, use /sidejoin <side>, available sides are: " + side1f + ", " + side2f + "." );
						} else {
							//Sender isn't in any team
							if(!teams1.getPlayers().contains(p) && !teams2.getPlayers().contains(p)) {
								//If provided a side is valid
								if(args[0].equalsIgnoreCase(side1f) || args[0].equalsIgnoreCase(side2f)) {
									//If he wants to join Team1
									if(args[0].equalsIgnoreCase(side1f)) {
										// {Side} gets the text as the player typed it, which may
										// differ in case from the configured name.
										String postpostmside = postmside.replace("{Side}",args[0]);
										String finalmside = ChatColor.translateAlternateColorCodes('&', postpostmside);
										teams1.addPlayer(p.getPlayer());
										listt1.add(p.getName());
										side1Config.set("players", listt1);
										sender.sendMessage(finalmside);
									}
									//If he wants to join Team2
									if(args[0].equalsIgnoreCase(side2f)) {
										String postpostmside = postmside.replace("{Side}",args[0]);
										String finalmside = ChatColor.translateAlternateColorCodes('&', postpostmside);
										teams2.addPlayer(p.getPlayer());
										listt2.add(p.getName());
										side2Config.set("players", listt2);
										sender.sendMessage(finalmside);
									}
									// Writes the new list to the side file and re-reads both
									// files.
									saveFileConfig();
									loadFileConfig();
								}
								// Also reached when the argument names no side: nothing is added
								// and no message is sent, only the reload and scoreboard refresh
								// run.
								loadFileConfig();
								// Every online player is handed the shared board again after a
								// membership change, with the score lines set from the list sizes.
								for (Player online : Bukkit.getOnlinePlayers()) {
									scoret1.setScore(listt1.size());
									scoret2.setScore(listt2.size());
									online.setScoreboard(board);
								}
							} else {
								//Sender is already in Team1
								if(teams1.getPlayers().contains(p)) {
									sender.sendMessage(ChatColor.GOLD + "You are already on side: " + side1f + "." );
								}
								//Sender is already in Team2
								if(teams2.getPlayers().contains(p)) {
									sender.sendMessage(ChatColor.GOLD + "You are already on side: " + side2f + "." );
								}
								
							}
						}
					} else {
						sender.sendMessage(ChatColor.GOLD + "You must be in game to perform this command.");
					}
			} else {
				sender.sendMessage(noperm);
			}
			return true;
			} else
	//FORCE JOIN SIDE COMMAND
			
	if(cmd.getName().equalsIgnoreCase("sideforcejoin")) {
		if(sender.hasPermission("side.admin.forcejoin")) {
				// Senders that are neither players nor the console, such as command blocks, get no
				// reply.
				if(sender instanceof Player || sender instanceof ConsoleCommandSender) {
					if(args.length <= 1) {
						sender.sendMessage(ChatColor.GOLD + "You must specify a player and a side, use: /sideforcejoin <player> <side>." );
					} else {
						// getPlayer matches online players by name prefix, while the success
						// messages below echo args[0] as typed.
						Player target = Bukkit.getPlayer(args[0]);
						if(target == null) {
							sender.sendMessage(ChatColor.GOLD +  "Player must be online." );
							} else {
								//If the target is already in Team1
							if(teams1.getPlayers().contains(target)) {
								sender.sendMessage(ChatColor.GOLD + target.getName() + " is already on side: " + side1f + "." );
							}//If the target is already in Team2
							if(teams2.getPlayers().contains(target)) {
								sender.sendMessage(ChatColor.GOLD + target.getName() + " is already on side: " + side2f + "." );
							}
							if(! (args[1].equalsIgnoreCase(side1f) || args[1].equalsIgnoreCase(side2f)) ) {
								sender.sendMessage(ChatColor.GOLD + "Unvalid side, valid sides are: " + side1f + ChatColor.GOLD + ", " + side2f + ChatColor.GOLD + "." );
							} else {
								//If the target is not in any Team, add it to the selected one
								if(!teams1.getPlayers().contains(target.getPlayer()) && !teams2.getPlayers().contains(target.getPlayer())) {
								//STUFF FOR TEAM1
								if(args[1].equalsIgnoreCase(side1f)) {
									teams1.addPlayer(target.getPlayer());
									listt1.add(target.getName());
									side1Config.set("players", listt1);
									sender.sendMessage(ChatColor.GOLD + args[0] + " is now on side: " + side1f + ChatColor.GOLD + "." );
								} 
								//STUFF FOR TEAM2
								if(args[1].equalsIgnoreCase(side2f)) {
									teams2.addPlayer(target.getPlayer());
									listt2.add(target.getName());
									side2Config.set("players", listt2);
									sender.sendMessage(ChatColor.GOLD + args[0] + " is now on side: " + side2f + ChatColor.GOLD + "." );
								} 
								
								saveFileConfig();
								loadFileConfig();
								for (Player online : Bukkit.getOnlinePlayers()) {
									scoret1.setScore(listt1.size());
									scoret2.setScore(listt2.size());
									online.setScoreboard(board);
								}								
								
							}
								// Runs on every valid-side path, including the already-on-a-side
								// case where nothing changed.
								saveFileConfig();
							}
						}
					
				}
			}
		} else {
			sender.sendMessage(noperm);
		}
		return true;
		} else 
		
		//GET SIDELIST COMMAND
	if(cmd.getName().equalsIgnoreCase("sidelist")) {
		if(sender.hasPermission("side.player.list")) {
				if(sender instanceof Player || sender instanceof ConsoleCommandSender) {
					// Side 1's count comes from the team's member count, which includes offline
					// entries added in onEnable, while side 2's comes from the stored name list;
					// team names are the translated side names.
					sender.sendMessage(ChatColor.GOLD + "There are " + teams1.getSize() + ChatColor.GOLD + " players on side: " + ChatColor.RED + teams1.getName());
					sender.sendMessage(ChatColor.GOLD + "And " + listt2.size() + ChatColor.GOLD + " players on side: " + ChatColor.RED + teams2.getName());
				}
		} else {
			sender.sendMessage(noperm);
		}
		return true;
		} else 
		
		//GET PLAYERSIDE COMMAND
	if(cmd.getName().equalsIgnoreCase("sideplayer")) {
		if(sender.hasPermission("side.player.side")) {
			if(sender instanceof Player || sender instanceof ConsoleCommandSender) {
				if(args.length == 0) {
					sender.sendMessage(ChatColor.GOLD + "Please specify a player, /sideplayer <Player>." );
				} else {
					// Membership is looked up in the stored name lists rather than the teams, and
					// only for a player online under the exact name.
					Player target = Bukkit.getPlayerExact(args[0]);
					if(target == null) {
						sender.sendMessage(ChatColor.RED + args[0] + " does not exist or is not online." );
					} else if(listt1.contains(target.getName())) {
						sender.sendMessage(ChatColor.GOLD + target.getName() + " is on side: " + side1f + "." );
					} else if(listt2.contains(target.getName())){
						sender.sendMessage(ChatColor.GOLD + target.getName() + " is on side: " + side2f + "." );
					}else if(!listt1.contains(target.getName()) && !listt2.contains(target)) {
						sender.sendMessage(ChatColor.GOLD + target.getName() + " is not on any side."); 
						}
				}
			}
		} else {
			sender.sendMessage(noperm);
		}
		return true;
		} else 
		
		//GET ONSIDE STORY
	if(cmd.getName().equalsIgnoreCase("sidestory")) {
		if(sender.hasPermission("side.player.story")) {
			if(sender instanceof Player || sender instanceof ConsoleCommandSender) {
				if(args.length == 0) {
					sender.sendMessage(ChatColor.GOLD + "Please specify a side, /sidestory <side>." );
				} else {
					// Unlike the join commands, matching here is exact and case-sensitive; text
					// that matches neither side produces no reply.
					if(args[0].equals(side1f)) {
						// The story text is fetched from the plugin config on each call, with
						// {Player} replaced by the sender's name.
						String storys1 = this.getConfig().getString("side_1.story");
						String poststorys1 = storys1.replace("{Player}",sender.getName());
						String finalstorys1 = ChatColor.translateAlternateColorCodes('&', poststorys1);
						sender.sendMessage(finalstorys1);
					} 
					if(args[0].equals(side2f)) {
						String storys2 = this.getConfig().getString("side_2.story");
						String poststorys2 = storys2.replace("{Player}",sender.getName());
						String finalstorys2 = ChatColor.translateAlternateColorCodes('&', poststorys2);
						sender.sendMessage(finalstorys2);
					}
				}
			}
		} else {
			sender.sendMessage(noperm);
		}
		return true;
		} else 
		
		//BETRAY YOUR SIDE
	if(cmd.getName().equalsIgnoreCase("sidebetray")) {
		if(sender.hasPermission("side.player.betray")) {
			if(sender instanceof Player) {
				// This only prompts; the switch happens in /sidebetrayconfirm. A sender on neither
				// team gets no message.
				if(new UserConfigClass(sender.getName()).getConfig().getBoolean("betrayed") == false) {
					if(teams1.hasPlayer((Player) sender) && new UserConfigClass(sender.getName()).getConfig().getBoolean("betrayed") == false) {
						sender.sendMessage(ChatColor.GOLD + "Type /sidebetrayconfirm, to confirm betraying your side, and join side: " + side2f + ".");
					}
					if(teams2.hasPlayer((Player) sender) && new UserConfigClass(sender.getName()).getConfig().getBoolean("betrayed") == false) {
						sender.sendMessage(ChatColor.GOLD + "Type /sidebetrayconfirm, to confirm to betray your side, and join side: " + side1f + ".");
					}
				} else {
					sender.sendMessage(ChatColor.GOLD + "You can only betray your side once!");
				}
			} else {
				sender.sendMessage(ChatColor.GOLD + "You must be in game to perform this command.");
			}
		} else {
			sender.sendMessage(noperm);
		}
		return true;
	}
	if(cmd.getName().equalsIgnoreCase("sidebetrayconfirm")) {
		if(sender.hasPermission("side.player.betrayconfirm")) {
			if(sender instanceof Player) {
				if(new UserConfigClass(sender.getName()).getConfig().getBoolean("betrayed") == false) {
					UserConfigClass uccs = new UserConfigClass(sender.getName());
					// Moves the sender from side 1 to side 2 in both the list and the team, then
					// sets and saves the betrayed flag on uccs.
					if(teams1.hasPlayer((Player) sender) && uccs.getConfig().getBoolean("betrayed") == false) {
						listt1.remove(sender.getName());
						listt2.add(sender.getName());
						teams1.removePlayer((Player) sender);
						teams2.addPlayer((Player) sender);
						side1Config.set("players", listt1);
						side2Config.set("players", listt2);
						sender.sendMessage(ChatColor.GOLD + "You betrayed side " + ChatColor.RED + side1f +  ChatColor.GOLD + " and joined side " +  ChatColor.RED + side2f + ChatColor.GOLD + ".");
						uccs.getConfig().set("betrayed", true);
						uccs.save();
					}
					// This check re-reads betrayed from the same uccs that the block above has
					// just set to true; keeping a player who was just moved to side 2 from being
					// moved straight back depends on that read.
					if(teams2.hasPlayer((Player) sender) && uccs.getConfig().getBoolean("betrayed") == false) {
						listt2.remove(sender.getName());
						listt1.add(sender.getName());
						teams2.removePlayer((Player) sender);
						teams1.addPlayer((Player) sender);
						side1Config.set("players", listt1);
						side2Config.set("players", listt2);
						sender.sendMessage(ChatColor.GOLD + "You betrayed side " + ChatColor.RED + side2f +  ChatColor.GOLD + " and joined side " +  ChatColor.RED + side1f + ChatColor.GOLD + ".");
						uccs.getConfig().set("betrayed", true);
						uccs.save();
					}
					// Files are saved and reloaded and the board refreshed even when the sender
					// was on neither side.
					saveFileConfig();
					loadFileConfig();
					for (Player online : Bukkit.getOnlinePlayers()) {
						scoret1.setScore(listt1.size());
						scoret2.setScore(listt2.size());
						online.setScoreboard(board);
					}
				} else {
					sender.sendMessage(ChatColor.GOLD + "You can only betray your side once!");
				}
			} else {
				sender.sendMessage(ChatColor.GOLD + "You must be in game to perform this command.");
			}
		} else {
			sender.sendMessage(noperm);
		}
		return true;
	}
		
		//RESET STUFF
	if(cmd.getName().equalsIgnoreCase("sidereset")) {
		// Argument count is checked before permission, so any sender may see this usage line.
		if(!(args.length == 1)) {
			sender.sendMessage(ChatColor.GOLD + "You can reset either, scores(Kills and Deaths), sides(Players sides), betrays; use: /sidereset <choice>");
		} else {
				if(sender.hasPermission("side.admin.reset")) {
					// Senders that are neither players nor the console get this option hint
					// instead of a reset.
					if(!(sender instanceof Player || sender instanceof ConsoleCommandSender)) {
						sender.sendMessage(ChatColor.GOLD + "Please specify an option between, sides, betrays, scores." );
					} else if(args[0].equalsIgnoreCase("scores") || args[0].equalsIgnoreCase("betrays") || args[0].equalsIgnoreCase("sides")) {
							// The confirmation goes out before the chosen reset runs.
							sender.sendMessage(ChatColor.GOLD + "You reseted: " + args[0]);
							if(args[0].equalsIgnoreCase("scores")) {
								//Online Killes and Deaths reset
								for (Player online : Bukkit.getOnlinePlayers()) {
									// Kills and Deaths are zeroed in each player's own file, first
									// for online players, then for every player the server knows
									// offline.
									UserConfigClass uccon = new UserConfigClass(online.getName());
									uccon.getConfig().set("Kills", 0);
									uccon.getConfig().set("Deaths", 0);
									uccon.save();
								}
								//Offline Killes and Deaths reset
								for (@SuppressWarnings("deprecation") OfflinePlayer offline : Bukkit.getOfflinePlayers()) {
									if(offline != null) {
										UserConfigClass uccof = new UserConfigClass(offline.getName());
										uccof.getConfig().set("Kills", 0);
										uccof.getConfig().set("Deaths", 0);
										uccof.save();
									}
								}
								
							}
							if(args[0].equalsIgnoreCase("sides")) {
							//Offline players side reset
							for (@SuppressWarnings("deprecation") OfflinePlayer pof : Bukkit.getOfflinePlayers()) {	
								// Each known player is taken off both teams; online players are
								// handled again below and also get the board resent.
								teams1.removePlayer(pof);
								teams2.removePlayer(pof);
							}
							//Online players side reset
							for (Player pon : Bukkit.getOnlinePlayers()) {
								teams1.removePlayer(pon);
								teams2.removePlayer(pon);
								pon.setScoreboard(board); //Refresh the player's scoreboard
							}
							// Clearing the shared lists and setting them back empties both side
							// files on save, after which the sidebar lines show 0.
							listt1.clear();
							listt2.clear();
							side1Config.set("players", listt1);
							side2Config.set("players", listt2);
							saveFileConfig();
							loadFileConfig();
							scoret1.setScore(listt1.size());
							scoret2.setScore(listt2.size());
						}
							if(args[0].equalsIgnoreCase("betrays")) {
							//Online Betrays reset
								for (Player online : Bukkit.getOnlinePlayers()) {
									UserConfigClass uccon = new UserConfigClass(online.getName());
									// Only files with the flag set are rewritten.
									if(uccon.getConfig().getBoolean("betrayed")) {
										uccon.getConfig().set("betrayed", false);
										uccon.save();
									}
								}
								//Offline Betrays reset
								for (@SuppressWarnings("deprecation") OfflinePlayer offline : Bukkit.getOfflinePlayers()) {
									if( offline != null)	{
										UserConfigClass uccof = new UserConfigClass(offline.getName());
										if(uccof.getConfig().getBoolean("betrayed")) {
											uccof.getConfig().set("betrayed", false);
											uccof.save();
										}
									}
								}
								// Returns early; the other options reach the return after the if
								// chain with the same result.
								return true;
							}
					}
				} else {
					sender.sendMessage(noperm);
				} 
			}
				return true;
			} else
			
			//GET SCORE COMMAND
		if(cmd.getName().equalsIgnoreCase("sidescore")) { 
			if(sender.hasPermission("side.player.score")) {
				//PLAYER INPUT
				if(sender instanceof Player) {
					// Own stats are shown with no argument or when the argument equals the
					// sender's name exactly, case included.
					if(args.length == 0 || args[0].equals(sender.getName())) {
					sender.sendMessage(ChatColor.GOLD + "You have " + ChatColor.RED + new UserConfigClass(sender.getName()).getConfig().getInt("Kills") + ChatColor.GOLD + " kills." );
					sender.sendMessage(ChatColor.GOLD + "You have " + ChatColor.RED + new UserConfigClass(sender.getName()).getConfig().getInt("Deaths") + ChatColor.GOLD + " deaths." );
					}
					if(args.length == 0) {
						return true;
					}
					// With an argument, the target must be online under that exact name; naming
					// oneself finds the sender, and the case-insensitive check below keeps the
					// stats from printing twice.
					Player target = Bukkit.getPlayerExact(args[0]);
					if(target != null) {
						if(args.length == 1 && !args[0].equalsIgnoreCase(sender.getName())) {
							sender.sendMessage(ChatColor.GOLD + target.getName() + " has " + ChatColor.RED + new UserConfigClass(target.getName()).getConfig().getInt("Kills") + ChatColor.GOLD + " kills." );
							sender.sendMessage(ChatColor.GOLD + target.getName() + " has " + ChatColor.RED + new UserConfigClass(target.getName()).getConfig().getInt("Deaths") + ChatColor.GOLD + " deaths." );
						} if(args.length > 1){
							sender.sendMessage(ChatColor.GOLD + "Use, /sidescore <player>." );
						}
					} else {
						sender.sendMessage(ChatColor.RED + args[0] + " does not exist or is not online." );
					}
				} else {
					sender.sendMessage(ChatColor.GOLD + "You must be in game to perform this command.");
				}
			} else {
				sender.sendMessage(noperm);
			}
			return true;
		}
		// Returning false for a command name not handled here makes Bukkit show that command's
		// usage from plugin.yml.
		return false;
		}
		

	//TEAMS & SIDEBOARD ON JOIN
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		// A join leaves the stored lists unchanged; this only resends the shared board to everyone
		// online so a newly joined player sees the teams and sidebar.
		for (Player online : Bukkit.getServer().getOnlinePlayers()) {
			scoret1.setScore(listt1.size());
			scoret2.setScore(listt2.size());
			online.setScoreboard(board);
		}
	}
	
	//TEAMS & SIDEBOARD ON QUIT
	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		// Same refresh as onJoin, run for the players still listed as online.
		for (Player online : Bukkit.getServer().getOnlinePlayers()) {
			scoret1.setScore(listt1.size());
			scoret2.setScore(listt2.size());
			online.setScoreboard(board);
		}
	}
}
