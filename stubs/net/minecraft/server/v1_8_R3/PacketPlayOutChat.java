// NMS v1_8_R3 stand-in.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat implements Packet {
	private final String shown;

	public PacketPlayOutChat(IChatBaseComponent text, byte position) {
		// NMS keeps the component and position byte, not a string.
		shown = (position == 2 ? "action bar " : "") + text;
	}

	public String toString() {
		return shown;
	}
}
