// Stand-in for the server's ender dragon: its handle holds the way it faces.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.World;
import org.bukkit.entity.EnderDragon;

public class CraftEnderDragon extends EnderDragon {
	public float yaw;
	public CraftEnderDragon(World world){
		super(world);
	}
	public CraftEnderDragon getHandle(){
		return this;
	}
	public String toString(){
		return super.toString() + " " + yaw;
	}
}
