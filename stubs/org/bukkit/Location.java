// Stand-in for Bukkit's location: here only the way it looks.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
	float Yaw, Pitch;
	public float getYaw(){
		return Yaw;
	}
	public float getPitch(){
		return Pitch;
	}
	public Vector getDirection(){
		double yaw = Math.toRadians(Yaw), pitch = Math.toRadians(Pitch);
		return new Vector(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}
}
