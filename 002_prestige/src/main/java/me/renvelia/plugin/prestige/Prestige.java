/*
 * Main plugin class: onEnable saves the default config, creates both listeners, hands the plugin
 * to UserConfigClass and registers the listeners. onCommand runs every command through one chain
 * of separate if blocks, grouped by sender type, rather than else-if branches. Admin commands edit
 * and save the blockxp.worlds list that Events reads. Player commands read and raise the
 * "Prestige" value kept per name through UserConfigClass, and admins set it directly.
 */
package me.renvelia.plugin.prestige;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Prestige extends JavaPlugin {

	public void onEnable() {
		// Writes the bundled config.yml only when no config file exists yet, so edits made on the
		// server are kept.
		saveDefaultConfig();
		Listener eventsListener = new Events(this);
		Listener chatformattingListener = new Chatformatting(this);
		// Runs before either listener is registered, so no chat or block handler can run before
		// this call.
		UserConfigClass.setPlugin(this);
		Bukkit.getServer().getPluginManager().registerEvents(eventsListener, this);
		Bukkit.getServer().getPluginManager().registerEvents(chatformattingListener, this);
		getLogger().info("Enabling the Prestige Plugin");
		getLogger().info("Check bukkit DevPage for updates!");
	}

	public void onDisable() {

	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Built for every sender, including the console, but only /prestigeup uses it; there it is
		// keyed by the same name as the player.
		UserConfigClass uccsender = new UserConfigClass(sender.getName());
		String noperm = ChatColor.RED + "You don't have permissions to perform this command.";
		// Other sender types, such as command blocks, skip the admin commands; the later blocks
		// also filter by sender type.
		if ((sender instanceof Player || sender instanceof ConsoleCommandSender)) {
			if (sender.hasPermission("prestige.admin")) {
				// Command: /xpblockadd <world>
				if (cmd.getName().equalsIgnoreCase("xpblockadd")) {
					if (args.length != 1) {
						sender.sendMessage(ChatColor.GOLD + "You must specify a world, use: /xpblockadd <world>");
					} else {
						// The list is read, changed, written back and saved to disk, so the world
						// check in Events sees the change on the next block break.
						List<String> wlist = this.getConfig().getStringList("blockxp.worlds");
						wlist.add(args[0]);
						getConfig().set("blockxp.worlds", wlist);
						saveConfig();
						sender.sendMessage(ChatColor.GOLD + "Players will now recieve experience in world: " + args[0]
								+ ", for breaking block id: " + this.getConfig().getInt("blockxp.blockid"));
					}
				}
				// Command: /xpblockreset
				if (cmd.getName().equalsIgnoreCase("xpblockreset")) {
					// Setting the key to null removes it; getStringList then gives an empty list,
					// so block breaks grant no levels in any world.
					getConfig().set("blockxp.worlds", null);
					saveConfig();
					sender.sendMessage(ChatColor.GOLD + "The experience worlds list has been reseted.");
				}
				if (cmd.getName().equalsIgnoreCase("xpblocklist")) {
					List<String> wlist = this.getConfig().getStringList("blockxp.worlds");
					sender.sendMessage(ChatColor.GOLD + "Players actualy recieve experience in the folowing worlds: "
							+ wlist + ", for breaking block id: " + this.getConfig().getInt("blockxp.blockid"));
				}
				// Command: /xpblockremove <world>
				if (cmd.getName().equalsIgnoreCase("xpblockremove")) {
					if (args.length != 1) {
						sender.sendMessage(
								ChatColor.GOLD + "You must specify a world, use: /xpblockremove <world>");
					} else {
						List<String> wlist = this.getConfig().getStringList("blockxp.worlds");
						// Removes only the first entry that matches exactly, case included; a name
						// that is not listed leaves the list unchanged, and the confirmation is
						// sent anyway.
						wlist.remove(args[0]);
						getConfig().set("blockxp.worlds", wlist);
						saveConfig();
						sender.sendMessage(ChatColor.GOLD + "Players will no more recieve experience in world: "
								+ args[0] + ", for breaking block id: " + this.getConfig().getInt("blockxp.blockid"));
					}
				}
				// Command: /prestigehelp
				if (cmd.getName().equalsIgnoreCase("prestigehelp")) {
					sender.sendMessage(ChatColor.GREEN + "=======" + ChatColor.GOLD + "Prestige Help" + ChatColor.GREEN + "=======");
					sender.sendMessage(ChatColor.YELLOW + "/prestige <player> :Shows your prestige, or others prestige.");
					sender.sendMessage(ChatColor.YELLOW + "/prestigeup :Makes your prestige level up.");
					sender.sendMessage(ChatColor.YELLOW + "/prestigeset <player> <level> :Sets prestige level of someone.");
					sender.sendMessage(ChatColor.YELLOW + "/xpblockadd <world> :Enable block experience in a certain world.");
					sender.sendMessage(ChatColor.YELLOW + "/xpblockremove <world> :Disableable block experience in a certain world.");
					sender.sendMessage(ChatColor.YELLOW + "/xpblocklist :List the worlds where block experience is enabled.");
					sender.sendMessage(ChatColor.YELLOW + "/xpblockreset :Resets the list of worlds.");
					sender.sendMessage(ChatColor.GREEN + "===========================");
				}
			} else if (cmd.getName().toLowerCase().matches("xpblock(add|reset|list|remove)|prestigehelp")) {
				sender.sendMessage(noperm);
			}

		}
		// Command:/prestigeup
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (cmd.getName().equalsIgnoreCase("prestigeup")) {
				if (sender.hasPermission("prestige.player")) {
					// Prestige 5 is the ceiling; a player already at 5 gets the maximum message
					// instead.
					if (new UserConfigClass(player.getName()).getConfig().getInt("Prestige") < 5) {
						// Requires the level to equal the cap exactly; Events clamps higher levels
						// down to the cap. With a maxlevel of 100, a player at level 100 and
						// prestige 2 moves to prestige 3 and restarts at level 0 with an empty
						// bar.
						if (player.getLevel() == getConfig().getInt("player.maxlevel")) {
							// The new value is read through a fresh instance and written through
							// uccsender; both are keyed by the player's name.
							uccsender.getConfig().set("Prestige",
									new UserConfigClass(player.getName()).getConfig().getInt("Prestige") + 1);
							uccsender.save();
							player.setLevel(0);
							player.setExp(0F);
							// Reads the value again through a new instance after the save, to
							// report the new prestige.
							player.sendMessage(ChatColor.GOLD + "Your are now prestige "
									+ new UserConfigClass(player.getName()).getConfig().getInt("Prestige") + "!");
						} else {
							player.sendMessage(ChatColor.GOLD + "Get level " + getConfig().getInt("player.maxlevel")
									+ " before leveling up your prestige to prestige "
									+ (new UserConfigClass(player.getName()).getConfig().getInt("Prestige") + 1) + ".");
						}
					} else {
						player.sendMessage(ChatColor.GOLD + "You reached the maximum prestige, prestige 5!");
					}
				} else {
					sender.sendMessage(noperm);
				}
			}
		}
		// Command:/prestigeup [in console]
		if (sender instanceof ConsoleCommandSender) {
			if (cmd.getName().equalsIgnoreCase("prestigeup")) {
				sender.sendMessage(ChatColor.GOLD + "You must be in game to use this command.");
			}
		}
		// Command:/prestige
		if (sender instanceof Player) {
			if (cmd.getName().equalsIgnoreCase("prestige")) {
				Player player = (Player) sender;
				if (sender.hasPermission("prestige.player")) {
					// Naming yourself gives the same answer as giving no argument.
					if (args.length == 0 || args[0].equals(sender.getName())) {
						sender.sendMessage(ChatColor.GOLD + "You are actualy prestige "
								+ new UserConfigClass(player.getName()).getConfig().getInt("Prestige") + ".");
					} else {
						// Matches the full name exactly and finds only online players.
						Player target = Bukkit.getPlayerExact(args[0]);
						if (target == null) {
							player.sendMessage(
									ChatColor.GOLD + "The player " + args[0] + " is not online or does not exist.");
						} else {
							sender.sendMessage(ChatColor.GOLD + target.getName() + " is actualy prestige "
									+ new UserConfigClass(target.getName()).getConfig().getInt("Prestige") + ".");
						}
					}
				} else {
					sender.sendMessage(noperm);
				}
			}
		}
		// Command:/prestige [in console]
		if (sender instanceof ConsoleCommandSender) {
			if (cmd.getName().equalsIgnoreCase("prestige")) {
				// The console goes through the same prestige.player check as players.
				if (sender.hasPermission("prestige.player")) {
					if (args.length == 0) {
						sender.sendMessage(ChatColor.GOLD + "You do not have a prestige, you are the console.");
					} else {
						Player target = Bukkit.getPlayerExact(args[0]);
						if (target == null) {
							sender.sendMessage(
									ChatColor.GOLD + "The player " + args[0] + " is not online or does not exist.");
						} else {
							sender.sendMessage(ChatColor.GOLD + target.getName() + " is actualy prestige "
									+ new UserConfigClass(target.getName()).getConfig().getInt("Prestige") + ".");
						}
					}

				} else {
					sender.sendMessage(noperm);
				}
			}
		}
		// Command: /prestigeset
		if (sender instanceof Player || sender instanceof ConsoleCommandSender) {
			if (cmd.getName().equalsIgnoreCase("prestigeset")) {
				if (sender.hasPermission("prestige.admin")) {
					// The regex allows an optional minus sign and 1 to 9 digits, so
					// Integer.valueOf cannot overflow: 999999999 is below 2147483647. "-12" is
					// accepted, while "10000000000" is rejected with the usage message.
					if (args.length == 0 || args.length == 1 || !args[1].matches("-?[0-9]{1,9}")) {
						sender.sendMessage(ChatColor.GOLD
								+ "Wrong usage of the command, use: /prestigeset <player> <prestige>.");
					} else {
						// Store args[1] as the prestige of player args[0].
						UserConfigClass uccer = new UserConfigClass(args[0]);
						// Any integer is stored, and the name need not be online.
						uccer.getConfig().set("Prestige", Integer.valueOf(args[1]));
						uccer.save();
						// Echoes the argument as typed, so "007" is stored as 7 but reported as
						// "007".
						sender.sendMessage(ChatColor.GOLD + args[0] + " is now prestige " + args[1]);
					}
				} else {
					sender.sendMessage(noperm);
				}
			}
		}

		// Every command answers for itself, so Bukkit sends no usage text as well.
		return true;
	}
}
