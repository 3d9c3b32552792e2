// NMS v1_8_R3 stand-in.
package net.minecraft.server.v1_8_R3;

import org.bukkit.entity.Player;

public class PlayerConnection {
	private final Player player;

	public PlayerConnection(Player player) {
		this.player = player;
	}

	public void sendPacket(Packet packet) {
		// Shown as a chat line, not sent over the network.
		player.sendMessage(packet.toString());
	}
}
