// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public abstract class PlayerEvent {
	public Player player;
	/**
	 * One shared field; Bukkit's subclasses each keep their own message.
	 */
	public String message;

	public Player getPlayer() {
		return player;
	}
}
