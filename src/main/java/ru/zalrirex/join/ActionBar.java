/*
 * Shows text in a player's action bar by reflecting on server internals, whose package version
 * comes from Main.nmsver; nmsClass, text and sendPacket also serve Titles.
 */
package ru.zalrirex.join;

import org.bukkit.entity.Player;

public class ActionBar {

	public static void sendActionBar(Player p, String message) {
		try {
			// Position byte 2 puts the chat packet in the action bar; a failure at any reflection
			// step is only printed.
			sendPacket(p, nmsClass("PacketPlayOutChat").getConstructor(nmsClass("IChatBaseComponent"), byte.class).newInstance(text(message), (byte) 2));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static Class<?> nmsClass(String name) throws ClassNotFoundException {
		return Class.forName("net.minecraft.server." + Main.nmsver + "." + name);
	}

	static Object text(String text) throws Exception {
		return nmsClass("ChatComponentText").getConstructor(String.class).newInstance(text);
	}

	static void sendPacket(Player p, Object packet) throws Exception {
		Object handle = p.getClass().getMethod("getHandle").invoke(p);
		Object connection = handle.getClass().getField("playerConnection").get(handle);
		connection.getClass().getMethod("sendPacket", nmsClass("Packet")).invoke(connection, packet);
	}
}
