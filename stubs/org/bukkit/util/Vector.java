// Stand-in for Bukkit's vector.
package org.bukkit.util;

import java.util.Locale;

public class Vector {
	double X, Y, Z;
	public Vector(double x, double y, double z){
		X = x;
		Y = y;
		Z = z;
	}
	public Vector multiply(int factor){
		X *= factor;
		Y *= factor;
		Z *= factor;
		return this;
	}
	public Vector setY(double y){
		Y = y;
		return this;
	}
	/**
	 * Two places here; Bukkit prints full values.
	 */
	public String toString(){
		return String.format(Locale.ROOT, "%.2f,%.2f,%.2f", Math.round(X * 100) / 100.0, Math.round(Y * 100) / 100.0, Math.round(Z * 100) / 100.0);
	}
}
