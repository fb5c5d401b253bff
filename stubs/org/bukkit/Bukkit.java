// Stand-in for Bukkit's entry point: it hands each call on to the running server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {
	static Server Running;
	public static Server getServer(){
		return Running;
	}
	public static PluginManager getPluginManager(){
		return Running.getPluginManager();
	}
	public static BukkitScheduler getScheduler(){
		return Running.getScheduler();
	}
	public static void broadcastMessage(String message){
		for(Player player : Running.Players){
			player.sendMessage(message);
		}
	}
	public static Collection<Player> getOnlinePlayers(){
		return Running.Players;
	}
	/**
	 * Matches the whole name ignoring case, while Bukkit also accepts a unique name prefix.
	 */
	public static Player getPlayer(String name){
		for(Player player : Running.Players){
			if(player.getName().equalsIgnoreCase(name)){
				return player;
			}
		}
		return null;
	}
}
