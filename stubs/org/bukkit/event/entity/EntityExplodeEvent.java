// Stand-in for Bukkit's event of an entity's explosion.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityExplodeEvent {
	final Entity Exploding;
	boolean Cancelled;
	/**
	 * Bukkit's also carries location and blocks.
	 */
	public EntityExplodeEvent(Entity entity){
		Exploding = entity;
	}
	public Entity getEntity(){
		return Exploding;
	}
	public void setCancelled(boolean cancelled){
		Cancelled = cancelled;
	}
	public boolean isCancelled(){
		return Cancelled;
	}
}
