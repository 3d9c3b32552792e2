// Bukkit API stand-in.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	/**
	 * Flag ignored; Bukkit stores it.
	 */
	public FileConfigurationOptions copyDefaults(boolean value) {
		return this;
	}

	public FileConfigurationOptions copyHeader(boolean value) {
		return this;
	}
}
