// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {
	private final PluginDescriptionFile description = new PluginDescriptionFile();
	private final File file = new File("plugins/" + description.getName() + "/config.yml");
	/**
	 * Read at construction; Bukkit reads on first getConfig and adds the bundled copy as defaults.
	 */
	private FileConfiguration config = new FileConfiguration(file);

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		config.save(file);
	}

	public void reloadConfig() {
		config = new FileConfiguration(file);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
