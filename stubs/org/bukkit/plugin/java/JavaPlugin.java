// Stand-in for Bukkit's base class of a plug-in.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	/**
	 * Bukkit's plug-in logger also prefixes the plug-in name.
	 */
	final Logger Log = Logger.getLogger(getClass().getName());
	public Logger getLogger(){
		return Log;
	}
	public void onEnable(){
	}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}
}
