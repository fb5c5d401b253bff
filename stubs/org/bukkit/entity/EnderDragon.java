// Stand-in for Bukkit's ender dragon: it keeps its rider, name, name tag and velocity.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.util.Vector;

public class EnderDragon implements Entity {
	final World InWorld;
	Vector Velocity = new Vector(0, 0, 0);
	Entity Passenger;
	String CustomName;
	boolean CustomNameVisible;
	public EnderDragon(World world){
		InWorld = world;
	}
	/**
	 * Keeps the vector object itself, so later changes to it show; Bukkit copies its parts.
	 */
	public void setVelocity(Vector velocity){
		Velocity = velocity;
	}
	public void setPassenger(Entity passenger){
		Passenger = passenger;
	}
	public Entity getPassenger(){
		return Passenger;
	}
	public void remove(){
		InWorld.Dragons.remove(this);
	}
	public void setCustomName(String name){
		CustomName = name;
	}
	public String getCustomName(){
		return CustomName;
	}
	public void setCustomNameVisible(boolean visible){
		CustomNameVisible = visible;
	}
	public String toString(){
		return CustomName + (CustomNameVisible ? " shown " : " hidden ") + (Passenger == null ? "none" : ((Player) Passenger).getName()) + " " + Velocity;
	}
}
