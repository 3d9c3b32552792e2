// NMS v1_8_R3 stand-in.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet {
	public enum EnumTitleAction {
		TITLE, SUBTITLE, TIMES, CLEAR, RESET
	}

	private final String shown;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
		shown = action.name().toLowerCase() + " " + text;
	}

	/**
	 * NMS sets action TIMES here; only text is kept.
	 */
	public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
		shown = "title times " + fadeIn + " " + stay + " " + fadeOut;
	}

	public String toString() {
		return shown;
	}
}
