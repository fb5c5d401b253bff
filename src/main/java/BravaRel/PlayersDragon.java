/*
 * Holds one mount's name and EnderDragon entity, kept per player in the plug-in's Mounts.
 */
package BravaRel;

import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Player;

public class PlayersDragon {
	
	String Name;
	EnderDragon Dragon;
	
	public PlayersDragon(Player player, String name, EnderDragon dragon){
		Name = name;
		Dragon = dragon;
	}
}
