// Stand-in for Bukkit's world: it keeps each dragon until it is removed.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEnderDragon;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {
	public final List<EnderDragon> Dragons = new ArrayList<EnderDragon>();
	public Entity spawnEntity(Location location, EntityType type){
		EnderDragon dragon = new CraftEnderDragon(this);
		Dragons.add(dragon);
		return dragon;
	}
}
