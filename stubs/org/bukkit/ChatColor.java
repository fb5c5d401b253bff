// Stand-in for Bukkit's chat colours.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), GRAY('7'), BOLD('l');
	final char Code;
	ChatColor(char code){
		Code = code;
	}
	public String toString(){
		return "\u00a7" + Code;
	}
}
