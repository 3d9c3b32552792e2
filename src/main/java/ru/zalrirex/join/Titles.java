/*
 * Sends a title and subtitle with fade timings through ActionBar's reflection helpers: a times
 * packet first, then TITLE and SUBTITLE packets whose text ActionBar.text wraps.
 */
package ru.zalrirex.join;

import java.lang.reflect.Constructor;

import org.bukkit.entity.Player;

public class Titles {

	public static void sendTitle(Player p, Integer fadeIn, Integer stay, Integer fadeOut, String title, String subtitle) {
		try {
			Class<?> packet = ActionBar.nmsClass("PacketPlayOutTitle");
			// Main.useOldMethods selects a top-level EnumTitleAction class rather than the one
			// nested in PacketPlayOutTitle.
			Class<?> action = ActionBar.nmsClass(Main.useOldMethods ? "EnumTitleAction" : "PacketPlayOutTitle$EnumTitleAction");
			Constructor<?> titled = packet.getConstructor(action, ActionBar.nmsClass("IChatBaseComponent"));

			ActionBar.sendPacket(p, packet.getConstructor(int.class, int.class, int.class).newInstance(fadeIn, stay, fadeOut));
			ActionBar.sendPacket(p, titled.newInstance(action.getField("TITLE").get(null), ActionBar.text(title)));
			ActionBar.sendPacket(p, titled.newInstance(action.getField("SUBTITLE").get(null), ActionBar.text(subtitle)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
