// CraftBukkit stand-in: the server, running the plugin of plugin.yml. Console lines: join NAME [PERMISSION...], quit NAME,
// kick NAME, die NAME, tp NAME X Y Z, NAME /COMMAND [ARGS...], /COMMAND [ARGS...], stop
package org.bukkit.craftbukkit.v1_8_R3;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class CraftServer implements Server, CommandSender {
	private final World world = () -> "world";
	private final List<Player> online = new ArrayList<>();
	private final List<Listener> listeners = new ArrayList<>();
	public final Map<String, CraftPlayer> players = new HashMap<>();
	public final JavaPlugin plugin;

	public CraftServer() throws ReflectiveOperationException {
		Bukkit.setServer(this);
		plugin = (JavaPlugin) Class.forName(new PluginDescriptionFile().getMain()).getConstructor().newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer();
		Scanner in = new Scanner(System.in);
		for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");)
			server.console(line);
		server.plugin.onDisable();
	}

	public void console(String line) throws ReflectiveOperationException {
		String[] words = line.split(" ");
		int at = words[0].startsWith("/") ? 0 : 1;
		if (words[at].startsWith("/")) {
			String name = words[at].substring(1);
			CommandSender sender = at == 0 ? this : players.get(words[0]);
			if (!plugin.onCommand(sender, new Command(name) {
			}, name, Arrays.copyOfRange(words, at + 1, words.length)))
				sender.sendMessage(words[at]);
			return;
		}
		CraftPlayer player = players.computeIfAbsent(words[1], name -> new CraftPlayer(name, new Location(world, 0, 64, 0, 0, 0)));
		switch (words[0]) {
		case "join":
			player.permissions = Arrays.asList(words).subList(2, words.length);
			online.add(player);
			fire(new PlayerJoinEvent(), player, "§e" + words[1] + " joined the game");
			break;
		case "quit":
		case "kick":
			fire(words[0].equals("quit") ? new PlayerQuitEvent() : new PlayerKickEvent(), player, "§e" + words[1] + " left the game");
			online.remove(player);
			break;
		case "die":
			fire(new PlayerDeathEvent(), player, words[1] + " died");
			break;
		case "tp":
			player.teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), 0, 0));
		}
	}

	private void fire(PlayerEvent event, Player player, String message) throws ReflectiveOperationException {
		event.player = player;
		event.message = message;
		for (Listener listener : listeners)
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass())
					method.invoke(listener, event);
		if (event.message != null)
			for (Player shown : online)
				shown.sendMessage(event.message);
	}

	public void sendMessage(String message) {
		System.out.println(message);
	}

	public boolean hasPermission(String name) {
		return true;
	}

	public PluginManager getPluginManager() {
		return (listener, plugin) -> listeners.add(listener);
	}

	public World getWorld(String name) {
		// Any name gives this world; Bukkit gives null for unknown names.
		return world;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return online;
	}
}
