// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.*;

public interface Player extends CommandSender {
	String getName();
	Player getPlayer();
	Location getLocation();
	boolean teleport(Location location);
	void setAllowFlight(boolean flight);
	void setFlying(boolean value);
	Collection<PotionEffect> getActivePotionEffects();
	void removePotionEffect(PotionEffectType type);
	boolean addPotionEffect(PotionEffect effect);
	void hidePlayer(Player player);
}
