// PermissionsEx stand-in.
package ru.tehkode.permissions;

import java.io.File;
import java.util.Objects;

import org.bukkit.configuration.file.FileConfiguration;

public class PermissionUser {
	private final String name;

	public PermissionUser(String name) {
		this.name = name;
	}

	public String getPrefix() {
		File file = new File("plugins/PermissionsEx/permissions.yml");
		return Objects.toString(file.exists() ? new FileConfiguration(file).get("users." + name + ".prefix") : null, "");
	}
}
