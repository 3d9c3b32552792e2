// Bukkit API stand-in.
package org.bukkit.plugin;

import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
	/**
	 * Reads plugin.yml itself; Bukkit's constructors take a stream, reader or values.
	 */
	private final Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));

	public String getMain() {
		return (String) description.get("main");
	}

	public String getName() {
		return (String) description.get("name");
	}

	public String getVersion() {
		return (String) description.get("version");
	}
}
