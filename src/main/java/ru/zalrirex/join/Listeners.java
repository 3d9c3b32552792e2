/*
 * Reacts to player join, quit, kick and death events and applies the join-time features switched
 * on in the plugin's config: custom or suppressed join, quit and kick messages, a donor broadcast,
 * flight, a spawn teleport, potion effects, hiding, a welcome message, a title and an action bar.
 * Every handler reads the config through the owning Main instance when the event fires, so edits
 * picked up by a reload apply to the next event. The join handler runs its blocks in a fixed
 * order, so the teleport happens before effects are applied and before the title is shown. Spawn
 * state comes from Main's static spawn and notSet fields.
 */
package ru.zalrirex.join;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Listeners implements Listener {
	/**
	 * Owning plugin, used for its config and its spawn state; set once by the constructor.
	 */
	Main plugin;

	public Listeners(Main pl) {
		this.plugin = pl;
	}
	
	@EventHandler
	@SuppressWarnings("deprecation")
	public void onPlayerJoin(PlayerJoinEvent event) { 
		final Player p = event.getPlayer();
		// Colour codes written with & become § before the %player% placeholder is filled in.
		String message = plugin.getConfig().getString("Settings.onPlayerJoinMessage.message").replace("&", "§");
		
		if(plugin.getConfig().getBoolean("Settings.onPlayerJoinMessage.display") == true) {
			event.setJoinMessage(message.replace("%player%", p.getName()));
		} else {
			// A null join message makes the server broadcast nothing for this join.
			event.setJoinMessage(null);
		}
		
		// Needs both the join.donater permission and the display switch; this broadcast comes in
		// addition to the normal join message.
		if(p.hasPermission("join.donater") && plugin.getConfig().getBoolean("Settings.onDonaterJoinMessage.display") == true) {
			// The prefix comes from PermissionsEx and has its own & codes translated before it is
			// spliced in; the rest of the message then has its & codes replaced as well.
			PermissionUser user = PermissionsEx.getUser(p.getPlayer());
			String prefix = ChatColor.translateAlternateColorCodes('&', user.getPrefix());
			
			String msg = plugin.getConfig().getString("Settings.onDonaterJoinMessage.message").replace("%prefix%", prefix);
			String newmsg = msg.replace("&", "§");
			
			// Sent to each player in the online list, with %name% set to the joining player's
			// name.
			for(Player ps : Bukkit.getOnlinePlayers()) {
				ps.sendMessage(newmsg.replace("%name%", p.getName()));
			}
		}
		
		if(plugin.getConfig().getBoolean("Settings.flyOnJoin.enable") == true) {
			// With needPerms on, only holders of join.fly are put into flight; with it off, every
			// joining player is.
			if(plugin.getConfig().getBoolean("Settings.flyOnJoin.needPerms") == true) {
				if(p.hasPermission("join.fly")) {
					p.setAllowFlight(true);
					p.setFlying(true);
					if(plugin.getConfig().getBoolean("Settings.flyOnJoin.sendMessage") == true) {
						p.sendMessage(plugin.getConfig().getString("Settings.flyOnJoin.message").replace("&", "§"));
					}
				}
			} else {
				p.setAllowFlight(true);
				p.setFlying(true);
				if(plugin.getConfig().getBoolean("Settings.flyOnJoin.sendMessage") == true) {
					p.sendMessage(plugin.getConfig().getString("Settings.flyOnJoin.message").replace("&", "§"));
				}
			}
		}
		
		if(plugin.getConfig().getBoolean("Settings.spawnTpOnJoin") == true) {
			// notSet is true when no complete spawn was loaded from the config and none was set by
			// command; then no teleport happens and only join.admin holders are told.
			if(plugin.notSet == true) {
				if (p.hasPermission("join.admin")) {
					p.sendMessage("§c[LiteJoin] Spawn location not setted");
				}
			} else {
				p.teleport(plugin.spawn);
			}
		}
		
		if(plugin.getConfig().getBoolean("Settings.onJoinEffects.enable") == true) {
			// Effects the player had before joining; only these are removed
			Collection<PotionEffect> effects = p.getActivePotionEffects();
			if(plugin.getConfig().getBoolean("Settings.onJoinEffects.removeOldEffects") == true) {
				for(PotionEffect pe : effects)
					p.removePotionEffect(pe.getType());
			}
			// Each entry has the form 'NAME seconds level', split on single spaces; entries
			// without exactly three parts are skipped.
			for (final String effectStr : plugin.getConfig().getStringList("Settings.onJoinEffects.effects"))
		    {
		        final String[] effectValues = effectStr.split(" ");
		        if (effectValues.length == 3)
		        {
		        	String effect = effectValues[0];
		        	
		        	// Seconds become ticks at 20 per second and the level is made zero-based, so
		        	// 'SPEED 30 2' gives 600 ticks at amplifier 1; a non-numeric part makes
		        	// Integer.valueOf throw NumberFormatException.
		        	int duration = Integer.valueOf(effectValues[1]) * 20;
		            int power = Integer.valueOf(effectValues[2]) - 1;
		            
		            p.addPotionEffect(new PotionEffect(PotionEffectType.getByName(effect), duration, power));
		        }
		    }
		}
		
		if(plugin.getConfig().getBoolean("Settings.hideOnJoin.enable") == true) {
			// With needPerms off, every joining player is hidden from all online players; with it
			// on, only holders of join.hide are.
			if(plugin.getConfig().getBoolean("Settings.hideOnJoin.needPerms") == false) {
	            for (Player ps: Bukkit.getOnlinePlayers()) {
	            		ps.hidePlayer(p);	
	            }
				if(plugin.getConfig().getBoolean("Settings.hideOnJoin.sendMessage") == true) {
					p.sendMessage(plugin.getConfig().getString("Settings.hideOnJoin.message").replace("&", "§"));
				}
			} else if(p.hasPermission("join.hide")){
	            for (Player ps: Bukkit.getOnlinePlayers()) {
	            		ps.hidePlayer(p);	
	            }
				if(plugin.getConfig().getBoolean("Settings.hideOnJoin.sendMessage") == true) {
					p.sendMessage(plugin.getConfig().getString("Settings.hideOnJoin.message").replace("&", "§"));
				}
			}
		}
		
		if(plugin.getConfig().getBoolean("Settings.welcomeMessage.enable") == true) {
			String wmessage = plugin.getConfig().getString("Settings.welcomeMessage.message").replace("&", "§");
			
			p.sendMessage(wmessage.replace("%player%", p.getName()));
		}
		
		if(plugin.getConfig().getBoolean("Settings.titleOnJoin.enable") == true) {
	        // Timings are passed to Titles exactly as configured.
	        Integer fadeIn = plugin.getConfig().getInt("Settings.titleOnJoin.fadeIn");
	        Integer stay = plugin.getConfig().getInt("Settings.titleOnJoin.stayTime");
	        Integer fadeOut = plugin.getConfig().getInt("Settings.titleOnJoin.fadeOut");
	        
	        String firstline = plugin.getConfig().getString("Settings.titleOnJoin.firstLine").replace("&", "§");
	        String subline = plugin.getConfig().getString("Settings.titleOnJoin.subLine").replace("&", "§");
	        
	        Titles.sendTitle(p, fadeIn, stay, fadeOut, firstline, subline);
		}
		
		if(plugin.getConfig().getBoolean("Settings.actionBarOnJoin.enable") == true) {
			String msg = plugin.getConfig().getString("Settings.actionBarOnJoin.message").replace("&", "§");
            ActionBar.sendActionBar(p, msg.replace("%player%", p.getName()));
		}
		
	}
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event) {
		Player p = event.getPlayer();
		// Same pattern as the join message: & codes become §, then %player% is filled in; null
		// suppresses the quit broadcast.
		String message = plugin.getConfig().getString("Settings.onPlayerQuitMessage.message").replace("&", "§");
		
		if(plugin.getConfig().getBoolean("Settings.onPlayerQuitMessage.display") == true) {
			event.setQuitMessage(message.replace("%player%", p.getName()));
		} else {
			event.setQuitMessage(null);
		}
		
	}
	@EventHandler
	public void onPlayerKick(PlayerKickEvent event) {
		Player p = event.getPlayer();
		String message = plugin.getConfig().getString("Settings.onPlayerKickMessage.message").replace("&", "§");
		
		if(plugin.getConfig().getBoolean("Settings.onPlayerKickMessage.display") == true) {
			// Sets the message broadcast when this player is kicked; null suppresses it.
			event.setLeaveMessage(message.replace("%player%", p.getName()));
		} else {
			event.setLeaveMessage(null);
		}	
	}
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event) {
		// When death messages are enabled, the event is left untouched and keeps the server's own
		// message.
		if(plugin.getConfig().getBoolean("Settings.displayDeathMessages") == false) {
			event.setDeathMessage(null);	
		}	
	}
}
