// Stand-in for a player: its name, permissions, where it looks and the messages it gets.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements Entity, CommandSender {
	final String Name;
	final World InWorld;
	final Collection<String> Permissions;
	final Location Looking = new Location();
	public final List<String> Messages = new ArrayList<String>();
	public Player(String name, World world, Collection<String> permissions){
		Name = name;
		InWorld = world;
		Permissions = permissions;
	}
	public String getName(){
		return Name;
	}
	/**
	 * Only names given at join count, while Bukkit also grants permissions by default, such as to
	 * operators.
	 */
	public boolean hasPermission(String permission){
		return Permissions.contains(permission);
	}
	public Location getLocation(){
		return Looking;
	}
	public World getWorld(){
		return InWorld;
	}
	public void sendMessage(String message){
		System.out.println("[" + Name + "] " + message);
		Messages.add(message);
	}
}
