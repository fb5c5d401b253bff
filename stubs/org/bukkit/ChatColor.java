// Stand-in for Bukkit's chat colours.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only three of Bukkit's codes.
	 */
	AQUA('b'), GRAY('7'), BOLD('l');
	public static final char COLOR_CHAR = '\u00a7';
	final char Code;
	ChatColor(char code){
		Code = code;
	}
	public String toString(){
		return "" + COLOR_CHAR + Code;
	}
}
