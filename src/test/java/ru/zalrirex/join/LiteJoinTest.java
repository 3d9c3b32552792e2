/*
 * Drives the LiteJoin plugin through CraftServer console lines and checks what players were shown:
 * start deletes the saved config, builds a server and flips chosen boolean settings, and run feeds
 * lines and returns one player's shown lines.
 */
package ru.zalrirex.join;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.Test;

public class LiteJoinTest {
	CraftServer server;

	void start(String... toggled) throws Exception {
		// Without the file the plugin loads the bundled config.yml, so earlier saves don't leak
		// in.
		new File("plugins/LiteJoin/config.yml").delete();
		server = new CraftServer();
		// Each toggle inverts the current value; a missing setting reads as false and becomes
		// true.
		for (String setting : toggled)
			server.plugin.getConfig().set("Settings." + setting, !server.plugin.getConfig().getBoolean("Settings." + setting));
	}

	String run(String name, String... lines) throws Exception {
		for (String line : lines)
			server.console(line);
		return server.players.get(name).lines.toString();
	}

	@Test
	public void joinLeaveDeathAndSpawn() throws Exception {
		Files.write(Files.createDirectories(Paths.get("plugins/PermissionsEx")).resolve("permissions.yml"), "users: {Al: {prefix: '&c[VIP] '}}".getBytes());
		start();
		server.plugin.getConfig().set("Settings.onJoinEffects.effects", Arrays.asList("SPEED 10 2", "JUMP 5 1", "SPEED"));
		String spawn = "teleported to world 10.5 70.0 -3.5", notSet = "§c[LiteJoin] Spawn location not setted, ";
		// SPEED 10 2 arrives as SPEED 200 1 and the bare SPEED adds nothing; setspawn at 10.5 70
		// -3.5 reports (10, 70, -4), as getBlockZ floors -3.5.
		assertEquals("[§6Donater §c[VIP] Al §6joined, allow flight true, flying true, §aFly on, effect SPEED 200 1, effect JUMP 100 0, §7Hidden, §aWelcome, Al!, "
				+ "title times 10 70 20, title §6Welcome, subtitle §7to the server, action bar §eHave fun, Al, §eAl joined, " + notSet + spawn
				+ ", §a[LiteJoin] §7Join (spawn) location §asetted§7 successfully §f(10, 70, -4), §eBo joined, Bo died, §eBo left, §eBo joined, §eBo was kicked, " + spawn + ", §a[LiteJoin] §7You have been teleported to spawn]",
				run("Al", "join Al join.admin join.fly join.donater join.hide", "Al /litejoin spawn", "tp Al 10.5 70 -3.5", "Al /litejoin setspawn", "join Bo", "die Bo", "quit Bo", "join Bo", "kick Bo", "Al /litejoin spawn"));
		// Bo's second join replaced each effect of the same type, so one of each remains.
		assertEquals("[SPEED 200 1, JUMP 100 0]", server.players.get("Bo").getActivePotionEffects().toString());
		// A fresh server on the same saved config teleports Cy on join, so the set spawn
		// persisted.
		server = new CraftServer();
		assertTrue(run("Cy", "join Cy").startsWith("[" + spawn));
	}

	@Test
	public void settingsOffCommandAndReload() throws Exception {
		start("spawnTpOnJoin", "onPlayerJoinMessage.display", "onPlayerQuitMessage.display", "onPlayerKickMessage.display", "displayDeathMessages", "welcomeMessage.enable",
				"titleOnJoin.enable", "actionBarOnJoin.enable", "onJoinEffects.removeOldEffects", "flyOnJoin.needPerms", "hideOnJoin.needPerms");
		String join = "allow flight true, flying true, §aFly on, effect SPEED 200 1, effect JUMP 100 0, §7Hidden";
		// Al lacks join.admin, so /litejoin only echoes the label, which CraftServer sends when
		// onCommand returns false.
		assertEquals("[" + join + ", hidden Bo, hidden Bo, /litejoin]", run("Al", "join Al", "join Bo", "die Bo", "quit Bo", "join Bo", "kick Bo", "Al /litejoin"));
		assertEquals("[" + join + ", " + join + "]", run("Bo"));
		assertTrue(run("Cy", "join Cy join.admin", "Cy /litejoin").matches(".*not setted, effect.*§7Version: 1\\.0, , §fSpawn on join §btrue,.*"));
		assertTrue(run("Dy", "/litejoin reload", "join Dy").contains("§aWelcome, Dy!"));
	}
}
