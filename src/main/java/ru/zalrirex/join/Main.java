/*
 * Plugin entry point: on enable it detects the server implementation version, prepares and saves
 * the config, loads a saved spawn location and registers the event listener. The spawn location
 * and the notSet flag are static and shared with Listeners; besides their initial values, only
 * loadSpawn and the setspawn command assign them. The /litejoin command, for join.admin holders,
 * prints the feature switches, stores the sender's location as spawn, reloads the config or
 * teleports to spawn. The spawn is kept in the config as six Spawn keys, written by saveToConfig
 * and read back by loadSpawn.
 */
package ru.zalrirex.join;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	/**
	 * Shared server logger; messages carry their own [LiteJoin] tag.
	 */
	final Logger logger = Logger.getLogger("Minecraft");
	PluginManager pm = getServer().getPluginManager();
	/**
	 * Captured once when the plugin object is created, while other methods call getConfig()
	 * afresh.
	 */
	public FileConfiguration config = getConfig();
	public static Location spawn;
	public static String nmsver;
	public static boolean useOldMethods = false;
	/**
	 * True when no complete spawn location is known; Listeners and the spawn command check it
	 * before teleporting.
	 */
	public static Boolean notSet = false;

	@Override
	public void onEnable() {
		// Last package segment of the server implementation, e.g. v1_8_R1
		nmsver = Bukkit.getServer().getClass().getPackage().getName();
		// Keeps the text after the last dot, e.g. org.bukkit.craftbukkit.v1_8_R3 gives v1_8_R3.
		nmsver = nmsver.substring(nmsver.lastIndexOf(".") + 1);
		 
		if(nmsver.equalsIgnoreCase("v1_8_R1") || nmsver.equalsIgnoreCase("v1_7_")){
			useOldMethods = true;	
		}
		// Config and spawn are loaded before the listener is registered, so the first join already
		// sees them.
		initConfig();
		registerConfig();
		registerEvents();
		
		logger.log(Level.INFO, String.format("LiteJoin Enabled!. Plugin made special for Blockhaven", getDescription().getName(), getDescription().getVersion()));
	}

	@Override
	public void onDisable() {
		logger.log(Level.INFO, String.format("LiteJoin Disabled!", getDescription().getName(), getDescription().getVersion()));
	}
	
	void registerEvents() {
		pm.registerEvents(	new Listeners(this), this);
		logger.info("[LiteJoin] Events loaded!");
		}
	
	void registerConfig() {
		// Copies defaults that are missing from the file into it when saveConfig writes.
		config.options().copyDefaults(true);
		saveConfig();
		logger.info("[LiteJoin] Config loaded!");
		}
	
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args)
	  {
		Player p = null;
			if(sender instanceof Player)
				p = (Player)sender;
			
			// Any branch that does not return true falls through to return false, which makes
			// Bukkit show the command's usage; a sender without join.admin gets that too.
			if (cmd.getName().equalsIgnoreCase("litejoin")) {
				if (sender.hasPermission("join.admin")) {
					if (args.length == 0) {
						sender.sendMessage("");
						sender.sendMessage("§cLiteJoin Information:");
						sender.sendMessage("");
						sender.sendMessage("§7Plugin made by Blockhaven");
						sender.sendMessage("§7Version: " + this.getDescription().getVersion());
						sender.sendMessage("");
						sender.sendMessage("§fSpawn on join §b" + this.getConfig().getBoolean("Settings.spawnTpOnJoin"));
						sender.sendMessage("§fTitle on join §b" + this.getConfig().getBoolean("Settings.titleOnJoin.enable"));
						sender.sendMessage("§fAction bar on join §b" + this.getConfig().getBoolean("Settings.actionBarOnJoin.enable"));
						sender.sendMessage("§fWelcome Message on join §b" + this.getConfig().getBoolean("Settings.welcomeMessage.enable"));
						sender.sendMessage("§fDonater Join Msg §b" + this.getConfig().getBoolean("Settings.onDonaterJoinMessage.display"));
						sender.sendMessage("§fFly on join §b" + this.getConfig().getBoolean("Settings.flyOnJoin.enable"));
						sender.sendMessage("§fHide on join §b" + this.getConfig().getBoolean("Settings.hideOnJoin.enable"));
						sender.sendMessage("§fEffects on join §b" + this.getConfig().getBoolean("Settings.onJoinEffects.enable"));
						sender.sendMessage("§fDeath Messages §b" + this.getConfig().getBoolean("Settings.displayDeathMessages"));
						sender.sendMessage("");
						return true;
						}
					if(args.length == 1) {
						if(args[0].equalsIgnoreCase("setspawn")) {
							if(p != null) {
								// Stores the player's current location, turns on spawnTpOnJoin and
								// writes both to config.yml, so loadSpawn finds them on the next
								// enable.
								spawn = p.getLocation();
								p.sendMessage("§a[LiteJoin] §7Join (spawn) location §asetted§7 successfully §f(" + spawn.getBlockX() + ", " + spawn.getBlockY() + ", " + spawn.getBlockZ() + ")");
								getConfig().set("Settings.spawnTpOnJoin", true);
								saveToConfig();
								notSet = false;
								return true;
							} else {
								sender.sendMessage("§cOnly for players!");
							}
						}
						if(args[0].equalsIgnoreCase("reload")) {
							sender.sendMessage("§aLiteJoin reloaded.");
							// Re-reads config.yml; the in-memory spawn and notSet are not re-read,
							// because loadSpawn is not called here.
							reloadConfig();
							return true;
						}
						if(args[0].equalsIgnoreCase("spawn")) {
							if(p != null) {
								if(notSet != true) {
									p.teleport(spawn);
									p.sendMessage("§a[LiteJoin] §7You have been teleported to spawn");
								} else {
									p.sendMessage("§c[LiteJoin] Spawn location not setted");
								}
								return true;
							} else {
								sender.sendMessage("§cOnly for players!");
							}
						}
					}
				}
			}
			return false;
	  }
	
	private void initConfig() {
		reloadConfig();
		 
		getConfig().addDefault("Spawn.World", null);
		getConfig().addDefault("Spawn.X", null);
		getConfig().addDefault("Spawn.Y", null);
		getConfig().addDefault("Spawn.Z", null);
		getConfig().addDefault("Spawn.Yaw", null);
		getConfig().addDefault("Spawn.Pitch", null);
		 
		getConfig().options().copyHeader(true);
		getConfig().options().copyDefaults(true);
		// Saves the file with defaults merged and then reloads it, so loadSpawn reads what is on
		// disk.
		saveConfig();
		reloadConfig();
		 
		loadSpawn();
		}
	
	private void loadSpawn() {
		// All six keys must be present; if any one is missing, spawn keeps its current value and
		// notSet is set.
		if ((getConfig().get("Spawn.World") != null) && (getConfig().get("Spawn.X") != null) && (getConfig().get("Spawn.Y") != null) && (getConfig().get("Spawn.Z") != null) && (getConfig().get("Spawn.Yaw") != null) && (getConfig().get("Spawn.Pitch") != null))
		    {
		      // Yaw and pitch are read with getLong, which drops fractions: a saved yaw of 90.7
		      // becomes 90.0.
		      spawn = new Location(getServer().getWorld(getConfig().getString("Spawn.World")), getConfig().getDouble("Spawn.X"), getConfig().getDouble("Spawn.Y"), getConfig().getDouble("Spawn.Z"), getConfig().getLong("Spawn.Yaw"), getConfig().getLong("Spawn.Pitch"));
		      notSet = false;
		    }
		    else 
		    notSet = true;
		  }
	
	private void saveToConfig()
	  {
	    // Writes the same six keys loadSpawn reads; spawn must already be set, as setspawn does
	    // just before calling this.
	    getConfig().set("Spawn.World",  this.spawn.getWorld().getName());
	    getConfig().set("Spawn.X",  this.spawn.getX());
	    getConfig().set("Spawn.Y",  this.spawn.getY());
	    getConfig().set("Spawn.Z",  this.spawn.getZ());
	    getConfig().set("Spawn.Yaw",  this.spawn.getYaw());
	    getConfig().set("Spawn.Pitch",  this.spawn.getPitch());
	    saveConfig();
	  }
}
