// CraftBukkit stand-in; it prints and keeps what the player is shown.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.*;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.potion.*;

import net.minecraft.server.v1_8_R3.*;

public class CraftPlayer implements Player {
	private final String name;
	private final EntityPlayer handle = new EntityPlayer();
	private final Map<String, PotionEffect> effects = new LinkedHashMap<>();
	private Location location;
	public List<String> permissions;
	public final List<String> lines = new ArrayList<>();

	public CraftPlayer(String name, Location location) {
		this.name = name;
		this.location = location;
		handle.playerConnection = new PlayerConnection(this);
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
		lines.add(message);
	}

	public boolean hasPermission(String name) {
		// Only listed names count; CraftBukkit also applies op status and permission defaults.
		return permissions.contains(name);
	}

	public String getName() {
		return name;
	}

	public Player getPlayer() {
		return this;
	}

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location location) {
		this.location = location;
		sendMessage("teleported to " + location);
		return true;
	}

	public void setAllowFlight(boolean flight) {
		sendMessage("allow flight " + flight);
	}

	public void setFlying(boolean value) {
		sendMessage("flying " + value);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects.values());
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type.toString());
		sendMessage("effect removed " + type);
	}

	public boolean addPotionEffect(PotionEffect effect) {
		// Replaces an effect of the same type and returns true; CraftBukkit returns false without
		// replacing.
		effects.put(effect.getType().toString(), effect);
		sendMessage("effect " + effect);
		return true;
	}

	public void hidePlayer(Player player) {
		if (player != this)
			sendMessage("hidden " + player.getName());
	}
}
